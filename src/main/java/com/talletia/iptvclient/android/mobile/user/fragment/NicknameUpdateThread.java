/*
 * Runs fragment.updateNickname off the UI thread, using the AccountInfo that
 * NicknameSaveClickListener stored in fragment.accountInfo just before starting it.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

class NicknameUpdateThread extends Thread {

  final NicknameSaveClickListener listener;

  NicknameUpdateThread(final NicknameSaveClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.fragment.updateNickname(listener.fragment.accountInfo);
  }
}
