/*
 * Rewrites the password hint text each time the watched field is about to change, but only while
 * the confirm button is disabled. It never enables the button itself.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.ahmobile.android.tvclient.R;

class PasswordEmptyHintWatcher implements TextWatcher
{
    final ProfileManagerPasswordFragment fragment;

    PasswordEmptyHintWatcher(ProfileManagerPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
        // While the button stays disabled, every edit rewrites the same hint. Once something else
        // enables the button, edits leave the hint alone.
        if (!this.fragment.confirmButton.isEnabled())
        {
            String hint = this.fragment.getString(R.string.profile_empty_password_always_hint);
            this.fragment.passwordHint.setText(hint);
        }
    }

    /**
     * The hint logic runs only in beforeTextChanged. The other two callbacks are empty.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {}

    public void afterTextChanged(Editable editable) {}
}
