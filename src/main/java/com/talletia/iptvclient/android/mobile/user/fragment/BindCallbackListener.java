/*
 * Confirm callback that starts the IPTV account bind with fragment.stbId when the user accepts;
 * cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class BindCallbackListener implements AlertDialogs.ConfirmCallback {

  final AccountFragment fragment;

  BindCallbackListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
    // 点击确认按钮后，发起绑定
    fragment.bindIptvAccount(fragment.stbId);
  }

  @Override
  public void onCancel() {

  }
}
