/*
 * Keeps the auth-code clear button in step with the field's content after each edit, then asks the
 * fragment to recheck the auth-code input.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AuthCodeTextWatcher implements TextWatcher {
    final LoginFragment loginFragment;

    AuthCodeTextWatcher(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {
        // Any non-empty text shows the clear button, and an empty field hides it, including when
        // the field is emptied by a setText("") call.
        if (s.length() > 0) {
            loginFragment.authCodeClearView.setVisibility(View.VISIBLE);
        } else {
            loginFragment.authCodeClearView.setVisibility(View.GONE);
        }

        loginFragment.checkAuthCodeInput();
    }
}
