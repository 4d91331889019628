package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

/**
 * The clear button shows while the nickname field has focus and text.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    final AccountChangeNicknameFragment fragment;

    FocusChangeListener(AccountChangeNicknameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        boolean show = hasFocus && fragment.nicknameEdit.getText().length() > 0;
        fragment.clearButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
