/*
 * On any touch of the auth-code field, closes an open history list along with the soft keyboard,
 * and makes the field focusable and focused if it was not.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.MotionEvent;
import android.view.View;

class AuthCodeTouchListener implements View.OnTouchListener {
    final LoginFragment loginFragment;

    AuthCodeTouchListener(LoginFragment fragment) {
        loginFragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (loginFragment.historyListView.getVisibility() == View.VISIBLE) {
            loginFragment.hideSoftInput();
            loginFragment.historyListView.setVisibility(View.GONE);
        }

        // The field may be non-focusable at this point, so the first touch enables focus in both
        // touch mode and normal mode.
        if (!loginFragment.authCodeEdit.isFocusable()) {
            loginFragment.authCodeEdit.setFocusableInTouchMode(true);
            loginFragment.authCodeEdit.setFocusable(true);
            // becoming focusable does not request focus by itself
            if (!loginFragment.authCodeEdit.isFocused()) {
                loginFragment.authCodeEdit.requestFocus();
            }
        }

        // Returning false leaves the event unconsumed, so the field still handles the touch
        // normally.
        return false;
    }
}
