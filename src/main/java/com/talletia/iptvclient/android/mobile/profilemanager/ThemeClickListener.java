/*
 * Opens the theme page through openHostActivity(). It passes the current theme as "color", the
 * role id, the profile code and result code 1004 flagged RETURN_RESULT_CODE.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class ThemeClickListener implements View.OnClickListener {
  final ProfileManagerDetailFragment fragment;

  ThemeClickListener(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Nothing happens until the fragment has a profile code.
    if (this.fragment.profileCode != null) {
      Bundle bundle = new Bundle();
      bundle.putInt("num3", 2);
      bundle.putString("color", this.fragment.theme);
      bundle.putString("profileroleid", this.fragment.familyId);
      bundle.putString("profilecode", this.fragment.profileCode);
      bundle.putInt("resultcode", 1004);
      bundle.putString("resultflag", "RETURN_RESULT_CODE");
      bundle.putString("fragmenttype", "theme");
      this.fragment.openHostActivity(bundle);
    }
  }
}
