/*
 * Opens the password editor through the detail fragment's openHostActivity(). It hands over the
 * current password, profile code, role id and result code 1003 under fragment type "pwd".
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class PasswordClickListener implements View.OnClickListener {
  final ProfileManagerDetailFragment fragment;

  PasswordClickListener(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // A null profileCode makes the click a no-op.
    if (this.fragment.profileCode != null) {
      Bundle bundle = new Bundle();
      bundle.putInt("pwd", 1);
      bundle.putString("password", this.fragment.password);
      bundle.putString("pwdcc", this.fragment.profileCode);
      bundle.putString("profileroleid", this.fragment.familyId);
      bundle.putInt("resultcode", 1003);
      bundle.putString("resultflag", "RETURN_RESULT_CODE");
      bundle.putString("fragmenttype", "pwd");
      this.fragment.openHostActivity(bundle);
    }
  }
}
