/*
 * Handles a delete-profile reply: code "0" sends message 4 and anything else sends 5, which
 * ProfileManagerHandler shows as a success or failure toast.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class ProfileDeleteListener implements SDKProfileMgr.OnDelProfileReturnListener {
  final ProfileItemActionListener owner;

  ProfileDeleteListener(ProfileItemActionListener owner) {
    this.owner = owner;
  }

  @Override
  public void onDelProfileReturn(String errorCode, String response) {
    if ("0".equals(errorCode)) {
      this.owner.fragment.handler.sendEmptyMessage(4);
    } else {
      this.owner.fragment.handler.sendEmptyMessage(5);
    }
    // The reload runs after success and failure alike.
    this.owner.fragment.fetchProfiles();
  }
}
