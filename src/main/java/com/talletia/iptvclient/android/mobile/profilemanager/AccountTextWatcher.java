/*
 * Re-checks the login button after each edit to the account field, enabling it only when the
 * trimmed account and the password are both non-empty. PasswordTextWatcher makes the same check
 * from the other field.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.Editable;
import android.text.TextWatcher;

/** Account field of the Europe login: the login button waits for both fields. */
class AccountTextWatcher implements TextWatcher {
    final LoginFragmentEurope fragment;

    AccountTextWatcher(LoginFragmentEurope fragment) {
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
        // The account is trimmed but the password is not: an account of "  " keeps the button
        // disabled, while a password of " " counts as filled in.
        fragment.nextButton.setEnabled(s.toString().trim().length() > 0
                && fragment.passwordInput.getText().length() > 0);
    }
}
