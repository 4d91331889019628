package com.talletia.iptvclient.android.mobile.user.fragment;

/**
 * Runs the nickname update off the UI thread using fragment.nickname.
 */
class PersonDetailUpdateThread extends Thread {

  final AccountPersonDetailInfoFragment fragment;

  PersonDetailUpdateThread(AccountPersonDetailInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.updateProfile(fragment.nickname);
  }
}
