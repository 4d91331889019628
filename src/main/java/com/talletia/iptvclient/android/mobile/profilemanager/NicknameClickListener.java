/*
 * Opens the nickname editor through openHostActivity() with the role id, profile code, current
 * nickname and result code 1002 under fragment type "nickname".
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class NicknameClickListener implements View.OnClickListener {
  final ProfileManagerDetailFragment fragment;

  NicknameClickListener(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // This runs only when a profile code exists and masterFamilyId is not "0"; otherwise the click
    // is ignored.
    if (this.fragment.profileCode != null && !this.fragment.masterFamilyId.equals("0")) {
      Bundle bundle = new Bundle();
      bundle.putInt("num2", 2);
      bundle.putString("profileroleid", this.fragment.familyId);
      bundle.putString("nicknamecc", this.fragment.profileCode);
      bundle.putString("nickname", this.fragment.nickname);
      bundle.putInt("resultcode", 1002);
      bundle.putString("resultflag", "RETURN_RESULT_CODE");
      bundle.putString("fragmenttype", "nickname");
      this.fragment.openHostActivity(bundle);
    }
  }
}
