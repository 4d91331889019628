/*
 * Shows a logout confirmation dialog for AccountFragment. Confirming goes through
 * LogoutConfirmCallback to fragment.logout(), and cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

class LogoutClickListener implements View.OnClickListener {

  final AccountFragment fragment;

  LogoutClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View arg0) {
    // A tap that NetworkUtil.isOperateTooFrequent reports as too frequent is dropped without any
    // feedback.
    if (!NetworkUtil.isOperateTooFrequent()) {
      CustomDialog dialog =
          new CustomDialog(fragment.activity, R.drawable.custom_dialog_outlogin_img,
              R.string.logout_confirm, R.drawable.custom_dialog_button_blue, R.string.common_ok,
              0, R.drawable.custom_dialog_button_blue, R.string.common_cancel_lower, 0,
              new LogoutConfirmCallback(this));
      dialog.refresh();
      // Outside touches are turned off, so a stray tap beside the dialog cannot dismiss it.
      dialog.setCanceledOnTouchOutside(false);
    }
  }
}
