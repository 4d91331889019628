/*
 * Reloads the profile list through the fragment's fetchProfiles() each time onBack() is called by
 * the fragment helper.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.talletia.fragmentlib.helper.FragmentHelperCallback;

class ProfileManagerBackListener implements FragmentHelperCallback {
  final ProfileManagerFragment fragment;

  ProfileManagerBackListener(ProfileManagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBack() {
    this.fragment.fetchProfiles();
  }
}
