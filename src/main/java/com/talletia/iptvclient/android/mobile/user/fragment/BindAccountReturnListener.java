/*
 * Receives the HTTP reply to the IPTV account bind request and turns its returncode into either a
 * saved binding or a toast. The loading indicator is hidden first on both the data path and the
 * failure path. On success, userInfoStore is updated and fragment.loginAccount logs in again with
 * the stored name and password. Every other outcome only shows a toast with the code and writes a
 * log line.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class BindAccountReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

  final AccountFragment fragment;

  BindAccountReturnListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDataReturn(String data) {
    // 隐藏progress
    fragment.activity.hideLoading();
    try {
      JSONObject jsonObject = new JSONObject(data);
      // optString gives an empty string rather than null for a missing key, so the equals calls
      // below cannot throw, and an absent returncode falls through to the generic failure branch.
      String resultCode = jsonObject.optString("returncode");
      String errorMsg = jsonObject.optString("errormsg");

      // These two codes are handled the same way, and no other code takes this path.
      if (resultCode.equals("0") || resultCode.equals("74144054")) {
        // 保存deviceId
        if (!StringUtil.isEmptyString(fragment.deviceId)) {
          fragment.userInfoStore.setStbId(fragment.deviceId);
        }
        fragment.userInfoStore.setBoundAccount("");
        fragment.loginAccount(fragment.userInfoStore.getAccountName(), fragment.userInfoStore.getPassword());
      }
      else if (resultCode.equals("74144053")) {
        ToastHelper.getInstance().show(
            StringResolver.getString(R.string.connect_iptv_account_fail_for_too_many) + " ("
                + resultCode + ")");
        LogEx.d(AccountFragment.TAG, "bind iptvaccount resultCode=" + resultCode + "errormsg=" + errorMsg);
      }
      else if (resultCode.equals("74144052")) {
        ToastHelper.getInstance().show(
            StringResolver.getString(R.string.connect_iptv_account_not_exsit) + " ("
                + resultCode + ")");
        LogEx.d(AccountFragment.TAG, "bind iptvaccount resultCode=" + resultCode + "errormsg=" + errorMsg);
      }
      else {
        // Any other code, including an empty one, shows the generic failure text with the code in
        // parentheses, for example "(123)" for a returncode of 123.
        ToastHelper.getInstance().show(
            StringResolver.getString(R.string.connect_iptv_account_fail) + " (" + resultCode
                + ")");
        LogEx.d(AccountFragment.TAG, "bind iptvaccount resultCode=" + resultCode + "errormsg=" + errorMsg);
      }
    }
    catch (JSONException e) {
      // Malformed data prints the stack trace and shows the generic failure text.
      e.printStackTrace();
      ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_fail));
    }
  }

  @Override
  public void onFailReturn(int resultCode, String errorMsg) {
    // 绑定失败，隐藏progress
    fragment.activity.hideLoading();
    // Request-level failures use the same generic text, with the numeric resultCode appended in
    // parentheses.
    ToastHelper.getInstance().show(
        StringResolver.getString(R.string.connect_iptv_account_fail) + " (" + resultCode
            + ")");
    LogEx.d(AccountFragment.TAG, "bind iptvaccount resultCode=" + resultCode + "errormsg=" + errorMsg);
  }
}
