/*
 * Reports a successful profile modify by sending message 1 to the family-id fragment's handler,
 * where FamilyIdHandler shows a toast, posts a "detail" AdInfo and exits. Any other code,
 * including null, sends nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class FamilyIdModifyListener implements SDKProfileMgr.OnModifyProfileReturnListener {
  final ProfileManagerFamilyIdFragment fragment;

  FamilyIdModifyListener(ProfileManagerFamilyIdFragment profileManagerFamilyIdFragment) {
    this.fragment = profileManagerFamilyIdFragment;
  }

  @Override
  public void onModifyProfileReturn(String puErrorCode, String puResponse) {
    if ("0".equals(puErrorCode)) {
      this.fragment.handler.sendEmptyMessage(1);
    }
  }
}
