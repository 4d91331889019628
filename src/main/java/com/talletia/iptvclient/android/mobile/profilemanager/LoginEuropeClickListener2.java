package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class LoginEuropeClickListener2 implements View.OnClickListener {
  final LoginFragmentEurope fragment;

  LoginEuropeClickListener2(LoginFragmentEurope loginFragmentEurope) {
    this.fragment = loginFragmentEurope;
  }

  /**
   * Clicks are taken without any action.
   */
  @Override
  public void onClick(View view) {
  }
}
