/*
 * Click listener that keeps the login fragment it was built with but changes nothing when tapped.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class LoginEuropeScanClickListener implements View.OnClickListener {
  final LoginFragmentEurope fragment;

  LoginEuropeScanClickListener(LoginFragmentEurope loginFragmentEurope) {
    this.fragment = loginFragmentEurope;
  }

  /**
   * Clicks are taken without any action.
   */
  @Override
  public void onClick(View view) {
  }
}
