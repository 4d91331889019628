/*
 * Hides the soft keyboard for the clicked view's window, then leaves the nickname screen through
 * the fragment's goBack. Nothing typed is read or saved.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NickNameHideKeyboardSaveClickListener implements View.OnClickListener
{
    final ProfileManagerNickNameFragment fragment;

    NickNameHideKeyboardSaveClickListener(ProfileManagerNickNameFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        InputMethodManager inputManager = (InputMethodManager)this.fragment.activity.getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // This runs only after the hide request, which is made while the clicked view still holds
        // its window token.
        this.fragment.goBack();
    }
}
