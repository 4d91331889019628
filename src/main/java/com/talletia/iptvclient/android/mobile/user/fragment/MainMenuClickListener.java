/*
 * Opens the main menu when tapped. This requires fragment.activity to be a MainActivity, since any
 * other host makes the cast throw ClassCastException.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.MainActivity;

class MainMenuClickListener implements View.OnClickListener {

  final AccountFragment fragment;

  MainMenuClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ((MainActivity) fragment.activity).showMainMenu();
  }
}
