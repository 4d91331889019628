/*
 * Empties the nickname input of AccountChangeNicknameFragment; nothing is saved until the save
 * button runs its own checks.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

class NicknameClearClickListener implements View.OnClickListener {

  final AccountChangeNicknameFragment fragment;

  NicknameClearClickListener(AccountChangeNicknameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.nicknameEdit.setText("");
  }
}
