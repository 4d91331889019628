/*
 * Hides the soft keyboard for the clicked layout's window. It reaches the activity through its
 * owning PasswordFieldClickListener's fragment.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PasswordHideKeyboardClickListener implements View.OnClickListener
{
    final PasswordFieldClickListener owner;

    PasswordHideKeyboardClickListener(PasswordFieldClickListener owner)
    {
        this.owner = owner;
    }

    public void onClick(View view)
    {
        InputMethodManager inputManager = (InputMethodManager)this.owner.fragment.activity.getSystemService("input_method");
        // Flags 0 requests a plain hide, whether the keyboard was shown explicitly or implicitly.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
