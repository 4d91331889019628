/*
 * Reacts to each finished edit of the detail page's nickname field by writing the trimmed text
 * into the fragment's shared nickname field and toggling its submit button; the other two
 * callbacks do nothing.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps fragment.nickname in step with the field; submit shows only while it differs from the
 * stored nickname.
 */
class NicknameTextWatcher implements TextWatcher {
    final AccountPersonDetailInfoFragment fragment;

    NicknameTextWatcher(AccountPersonDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.nickname = editable.toString().trim();
        // The comparison uses the trimmed text, so padding alone never shows submit: stored "Tom"
        // and typed "Tom  " give "Tom", which is equal, so the button is GONE.
        fragment.submitButton.setVisibility(fragment.nickname.equals(fragment.originalNickname) ? View.GONE : View.VISIBLE);
    }
}
