/*
 * Shows the nickname fragment's clear button while the field holds at least one character and sets
 * it to GONE once the field is empty. Only afterTextChanged does any work.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NicknameClearTextWatcher implements TextWatcher {
    final AccountChangeNicknameFragment fragment;

    NicknameClearTextWatcher(AccountChangeNicknameFragment nicknameFragment) {
        this.fragment = nicknameFragment;
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This check runs after every edit, so typing, pasting or clearing all update the button
        // at once.
        if (editable.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }
    }
}
