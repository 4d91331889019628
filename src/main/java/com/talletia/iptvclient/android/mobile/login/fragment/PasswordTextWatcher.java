/*
 * After each edit, sets the phone clear button's visibility from the edited text's length,
 * refilters the history, and revalidates the phone input while phoneInputChecked is false.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final LoginFragment loginFragment;

    PasswordTextWatcher(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            loginFragment.phoneClearView.setVisibility(View.VISIBLE);
        } else {
            loginFragment.phoneClearView.setVisibility(View.GONE);
        }
        // Refiltering on every edit keeps the displayed history in line with what is currently
        // typed in the phone field.
        loginFragment.filterHistory(loginFragment.phoneEdit.getText().toString());

        if (!loginFragment.phoneInputChecked) {
            loginFragment.checkPhoneInput();
        }
    }
}
