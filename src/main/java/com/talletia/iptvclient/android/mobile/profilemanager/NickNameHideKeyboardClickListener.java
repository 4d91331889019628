/*
 * Hides the soft keyboard when the clicked view is tapped on the nickname screen. It reaches the
 * input method service through the fragment's activity and does nothing else.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NickNameHideKeyboardClickListener implements View.OnClickListener
{
    final ProfileManagerNickNameFragment fragment;

    NickNameHideKeyboardClickListener(ProfileManagerNickNameFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        InputMethodManager inputManager = (InputMethodManager)this.fragment.activity.getSystemService("input_method");
        // Flags 0 asks for a plain hide, so the keyboard closes however it was opened. The token
        // comes from the clicked view, so that view must be attached to a window.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
