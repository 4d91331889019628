/*
 * Confirm callback for the unbind prompt that calls fragment.bindStb() through the owning
 * BindAccountClickListener; cancelling leaves the binding untouched.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class UnbindConfirmCallback implements AlertDialogs.ConfirmCallback {

  final BindAccountClickListener clickListener;

  UnbindConfirmCallback(final BindAccountClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onConfirm() {
    clickListener.fragment.bindStb();
  }

  @Override
  public void onCancel() {

  }
}
