/*
 * Forwards each click on the view it is attached to into the detail fragment's saveAndFinish(),
 * holding no other state.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
  final ProfileManagerDetailFragment fragment;

  DetailClickListener(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.saveAndFinish();
  }
}
