/*
 * Confirm callback for the logout dialog; it reaches the fragment through the owning
 * LogoutClickListener, calls logout() on confirm and ignores cancel.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

class LogoutConfirmCallback implements CustomDialog.ConfirmListener {

  final LogoutClickListener clickListener;

  LogoutConfirmCallback(LogoutClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onConfirm() {
    clickListener.fragment.logout();
  }

  @Override
  public void onCancel() {

  }
}
