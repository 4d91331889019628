/*
 * Re-checks the login button after each edit to the password field, enabling it only when the
 * password and the trimmed account are both non-empty.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.Editable;
import android.text.TextWatcher;

/** Password field of the Europe login: the login button waits for both fields. */
class PasswordTextWatcher implements TextWatcher {
    final LoginFragmentEurope fragment;

    PasswordTextWatcher(LoginFragmentEurope fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The password length is taken untrimmed: a password of " " with an account of "a" enables
        // the button, while an account of "  " does not.
        fragment.nextButton.setEnabled(s.length() > 0
                && fragment.accountInput.getText().toString().trim().length() > 0);
    }
}
