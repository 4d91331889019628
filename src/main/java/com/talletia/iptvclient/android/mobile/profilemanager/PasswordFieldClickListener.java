/*
 * Installs a keyboard-hiding click listener on the password layout when the password field is
 * clicked.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

class PasswordFieldClickListener implements View.OnClickListener
{
    final ProfileManagerPasswordFragment fragment;

    PasswordFieldClickListener(ProfileManagerPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        // Each click replaces any earlier listener on pwdLayout. Taps on the layout hide the
        // keyboard only after this first click.
        this.fragment.pwdLayout.setOnClickListener(new PasswordHideKeyboardClickListener(this));
    }
}
