/*
 * Opens the personal detail screen by launching HostActivity with the extra fragmenttype set to
 * "accountpersondetailinfo", passed as a Bundle copied into the intent extras.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;

class PersonalDetailClickListener implements View.OnClickListener {

  final AccountFragment fragment;

  PersonalDetailClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    Intent intent = new Intent(fragment.getActivity(), HostActivity.class);
    bundle.putString("fragmenttype", "accountpersondetailinfo");
    intent.putExtras(bundle);
    fragment.startActivity(intent);
  }
}
