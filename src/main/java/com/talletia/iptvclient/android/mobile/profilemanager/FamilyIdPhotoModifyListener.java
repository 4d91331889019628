/*
 * On error code "0", sends message 3 to the family-id fragment's handler, which FamilyIdHandler
 * turns into a toast, a "usercc" AdInfo post and an exit. Any other code sends nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class FamilyIdPhotoModifyListener implements SDKProfileMgr.OnModifyProfileReturnListener {
  final ProfileManagerFamilyIdFragment fragment;

  FamilyIdPhotoModifyListener(ProfileManagerFamilyIdFragment profileManagerFamilyIdFragment) {
    this.fragment = profileManagerFamilyIdFragment;
  }

  @Override
  public void onModifyProfileReturn(String puErrorCode, String puResponse) {
    if (puErrorCode.equals("0")) {
      this.fragment.handler.sendEmptyMessage(3);
    }
  }
}
