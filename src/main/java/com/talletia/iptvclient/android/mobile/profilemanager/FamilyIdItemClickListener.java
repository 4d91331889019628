/*
 * Records a tapped list row as the pending family id choice. The adapter highlights position i,
 * and the static roleName and the fragment's currentRoleId take the entries at i from familyNames
 * and familyIds, so both lists must line up with the adapter rows.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.widget.AdapterView;

class FamilyIdItemClickListener implements AdapterView.OnItemClickListener {
  final ProfileManagerFamilyIdFragment fragment;

  FamilyIdItemClickListener(ProfileManagerFamilyIdFragment profileManagerFamilyIdFragment) {
    this.fragment = profileManagerFamilyIdFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    this.fragment.adapter.setSelectedPosition(i);
    ProfileManagerFamilyIdFragment.roleName = this.fragment.familyNames.get(i);
    this.fragment.currentRoleId = this.fragment.familyIds.get(i);
  }
}
