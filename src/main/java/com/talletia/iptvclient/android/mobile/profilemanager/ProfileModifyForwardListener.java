/*
 * After a modify reply with code "0", sends message 8 to the handler of the fragment held by the
 * owning PhotoSaveClickListener. Other codes send nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class ProfileModifyForwardListener implements SDKProfileMgr.OnModifyProfileReturnListener {
  final PhotoSaveClickListener owner;

  ProfileModifyForwardListener(PhotoSaveClickListener photoSaver) {
    this.owner = photoSaver;
  }

  @Override
  public void onModifyProfileReturn(String puErrorCode, String puResponse) {
    if ("0".equals(puErrorCode)) {
      owner.fragment.handler.sendEmptyMessage(8);
    }
  }
}
