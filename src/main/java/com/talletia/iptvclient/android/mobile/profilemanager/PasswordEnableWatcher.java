/*
 * Enables the confirm button on the first edit of the watched field and sets the password hint at
 * the same moment. Later edits do nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.ahmobile.android.tvclient.R;

class PasswordEnableWatcher implements TextWatcher
{
    final ProfileManagerPasswordFragment fragment;

    PasswordEnableWatcher(ProfileManagerPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
        // beforeTextChanged fires before the text changes, so any first edit enables the button,
        // even a deletion. Once it is enabled, this guard is false for every later edit.
        if (!this.fragment.confirmButton.isEnabled())
        {
            this.fragment.confirmButton.setEnabled(true);
            String hint = this.fragment.getString(R.string.profile_empty_password_always_hint);
            this.fragment.passwordHint.setText(hint);
        }
    }

    /**
     * Left empty, so clearing the field again never disables the button.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {

    }

    public void afterTextChanged(Editable editable) {}
}
