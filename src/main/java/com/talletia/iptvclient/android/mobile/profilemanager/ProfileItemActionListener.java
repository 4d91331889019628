/*
 * Acts on rows of the profile manager list by their index in the fragment's profiles list. A tap
 * requests that profile's details from SDKProfileMgr, and ProfileInfoListener opens the detail
 * page when they arrive. A remove asks SDKProfileMgr to delete the profile, and
 * ProfileDeleteListener reports the result and reloads the list.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.video.androidsdk.service.profile.DelProfileReq;
import com.video.androidsdk.service.profile.GetProfileInfoReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.mobile.booking.listener.ReminderActionListener;

class ProfileItemActionListener implements ReminderActionListener {
  final ProfileManagerFragment fragment;

  ProfileItemActionListener(ProfileManagerFragment profileManagerFragment) {
    this.fragment = profileManagerFragment;
  }

  @Override
  public void onItemClick(View view, int index) {
    // The profile code and password flag are captured here and passed to ProfileInfoListener,
    // which puts them into the detail page bundle.
    String profileCode = this.fragment.profiles.get(index).getProfileCode();
    String haveKey = this.fragment.profiles.get(index).getHavePassword();
    new ProfileManagerDetailFragment();
    SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
    GetProfileInfoReq getProfileInfoReq = new GetProfileInfoReq();
    getProfileInfoReq.profilecode = profileCode;
    sdkProfileMgr.getProfileInfo(getProfileInfoReq, new ProfileInfoListener(this, profileCode, haveKey));
  }

  @Override
  public void onItemRemove(int index) {
    SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
    DelProfileReq delProfileReq = new DelProfileReq();
    delProfileReq.profilecode = this.fragment.profiles.get(index).getProfileCode();
    sdkProfileMgr.delProfile(delProfileReq, new ProfileDeleteListener(this));
  }
}
