/*
 * Orders UserProfile objects by getProfileRoleId(), using that value's own compareTo. The fragment
 * reference plays no part in the comparison.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.talletia.iptvclient.android.common.javabean.UserProfile;

import java.util.Comparator;

class ProfileRoleComparator implements Comparator {
  final ProfileManagerFragment fragment;

  ProfileRoleComparator(ProfileManagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int compare(Object object, Object object1) {
    // Both arguments must be UserProfile; anything else throws ClassCastException.
    return compareByName((UserProfile) object, (UserProfile) object1);
  }

  public int compareByName(UserProfile a, UserProfile b) {
    return a.getProfileRoleId().compareTo(b.getProfileRoleId());
  }
}
