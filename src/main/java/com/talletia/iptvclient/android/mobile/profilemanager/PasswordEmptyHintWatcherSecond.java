/*
 * Rewrites the password hint each time its watched field is about to change, but only while the
 * confirm button is disabled. The body is identical to PasswordEmptyHintWatcher, so it can be
 * attached to a second field.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.ahmobile.android.tvclient.R;

class PasswordEmptyHintWatcherSecond implements TextWatcher
{
    final ProfileManagerPasswordFragment fragment;

    PasswordEmptyHintWatcherSecond(ProfileManagerPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
        // Once the button is enabled, for example by PasswordEnableWatcher, this branch stops
        // running.
        if (!this.fragment.confirmButton.isEnabled())
        {
            String hint = this.fragment.getString(R.string.profile_empty_password_always_hint);
            this.fragment.passwordHint.setText(hint);
        }
    }

    /**
     * Nothing is done after the change. Only the pre-change callback acts.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {}

    public void afterTextChanged(Editable editable) {}
}
