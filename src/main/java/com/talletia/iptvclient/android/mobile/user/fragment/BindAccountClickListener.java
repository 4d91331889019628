/*
 * Handles the bind-account button of AccountFragment by branching on fragment.isBound. An unbound
 * user is sent to QRCodeScanGuideActivity. A bound user gets a confirm dialog, and its
 * UnbindConfirmCallback calls fragment.bindStb() if the user accepts.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.Intent;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.QRCodeScanGuideActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

class BindAccountClickListener implements View.OnClickListener {

  final AccountFragment fragment;

  BindAccountClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View arg0) {
    // type=“bindaccount”
    if (!fragment.isBound) {// 未绑定情况下，进入扫码引导页
      Intent intent =
          new Intent(fragment.activity, QRCodeScanGuideActivity.class);
      intent.putExtra("purpose", "bindaccount");
      // The result is requested through the hosting activity rather than the fragment, so the
      // reply with request code 0 goes to that activity's onActivityResult.
      fragment.getActivity().startActivityForResult(intent, 0);
    }
    else {// 已经绑定用户,弹窗询问是否解除绑定
      // boundStbId holds the bound-account text stored by QueryAccountReturnListener, so the
      // prompt names the account about to be unbound.
      String confirmText =
          String.format(StringResolver.getString(R.string.for_sure_head), fragment.boundStbId);
      AlertDialogs.showConfirmDialog(fragment.activity,
          confirmText, new UnbindConfirmCallback(this));
    }
  }
}
