/*
 * Turns the HTTP reply of the profile update into an empty message for fragment.handler, so the
 * toast and profile changes run on the handler's thread and not in this callback.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;

class PersonDetailReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

  final AccountPersonDetailInfoFragment fragment;

  PersonDetailReturnListener(AccountPersonDetailInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailReturn(int resultCode, String errorMsg) {
    // 通知修改失败
    fragment.handler.sendEmptyMessage(1);
  }

  /**
   * Any returned body counts as success; it is not parsed.
   */
  @Override
  public void onDataReturn(String data) {
    // 通知修改成功
    fragment.handler.sendEmptyMessage(0);
  }
}
