/*
 * Back button handler for AccountChangeNicknameFragment: it hides the soft keyboard, then pops the
 * fragment back stack to leave the nickname screen.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NicknameBackClickListener implements View.OnClickListener {

  final AccountChangeNicknameFragment fragment;

  NicknameBackClickListener(final AccountChangeNicknameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    InputMethodManager inputMethodManager =
        (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden before popping, using the window token of the tapped view, so it does
    // not stay open over the screen underneath.
    if (inputMethodManager.isActive()) {
      inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }
    fragment.getFragmentManager().popBackStack();
  }
}
