/*
 * Forwards each click to the family-id fragment's saveChanges(). The listener keeps no state of
 * its own beyond that fragment reference.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class FamilyIdClickListener implements View.OnClickListener {
  final ProfileManagerFamilyIdFragment fragment;

  FamilyIdClickListener(ProfileManagerFamilyIdFragment profileManagerFamilyIdFragment) {
    this.fragment = profileManagerFamilyIdFragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.saveChanges();
  }
}
