/*
 * On a modify reply with error code "0", sends message 10 to the detail fragment's handler,
 * exactly as ProfileModifyRefreshListener does. Other codes are dropped.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class ProfileModifyUpdateListener implements SDKProfileMgr.OnModifyProfileReturnListener {
  final ProfileManagerDetailFragment fragment;

  ProfileModifyUpdateListener(ProfileManagerDetailFragment detailFragment) {
    this.fragment = detailFragment;
  }

  @Override
  public void onModifyProfileReturn(String puErrorCode, String puResponse) {
    if ("0".equals(puErrorCode)) {
      this.fragment.handler.sendEmptyMessage(10);
    }
  }
}
