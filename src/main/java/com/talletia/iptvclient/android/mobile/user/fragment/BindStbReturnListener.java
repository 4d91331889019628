/*
 * Handles the result of the SDK unbind call, treating a resultMessage of exactly "0" as success.
 * On success, the stored binding is cleared and a success toast is shown. Otherwise
 * ErrorCodeMapper turns the code and resultBody into the failure toast text.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.config.ErrorCodeMapper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class BindStbReturnListener implements SDKUserMgr.OnbindSTBReturnListener {

  final AccountFragment fragment;

  BindStbReturnListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBindSTBReturn(String resultMessage, String resultBody) {
    // 隐藏progress
    fragment.activity.hideLoading();

    // "0" is success
    if (TextUtils.equals(resultMessage, "0")) {
      // 解绑成功
      fragment.userInfoStore.setBoundAccount("");
      fragment.userInfoStore.setStbId("");
      // Both stored values are cleared before refreshBindState() runs, so the refresh already sees
      // the unbound state.
      fragment.refreshBindState();
      ToastHelper.getInstance().show(
              StringResolver.getString(R.string.disconnect_iptv_account_success));
    }
    else {
      // 解绑失败
      String errorCode = ErrorCodeMapper.getErrorMessage(resultBody, Integer.parseInt(resultMessage));
      // The mapped text follows a comma. Reaching this point requires resultMessage to be a
      // decimal integer, because Integer.parseInt above throws NumberFormatException otherwise.
      String toastText =
              StringResolver.getString(R.string.disconnect_iptv_account_fail)
                      + "," + errorCode;
      ToastHelper.getInstance().show(toastText);
    }
  }
}
