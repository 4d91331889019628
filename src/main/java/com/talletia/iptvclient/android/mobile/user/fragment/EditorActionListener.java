/*
 * Lets the keyboard's done action store the trimmed nickname text in the fragment and then run the
 * fragment's nickname check.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done key submits the nickname like the submit button.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final AccountPersonDetailInfoFragment fragment;

    EditorActionListener(AccountPersonDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.nickname = textView.getText().toString().trim();
            fragment.checkNickname();
            // Returning true consumes the done action; every other action returns false and gets
            // the default handling.
            return true;
        }
        return false;
    }
}
