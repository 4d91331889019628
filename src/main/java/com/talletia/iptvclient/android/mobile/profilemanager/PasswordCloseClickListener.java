/*
 * Hides the soft keyboard for the clicked view's window, then finishes the whole hosting activity
 * rather than only the password fragment.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PasswordCloseClickListener implements View.OnClickListener
{
    final ProfileManagerPasswordFragment fragment;

    PasswordCloseClickListener(ProfileManagerPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        InputMethodManager inputManager = (InputMethodManager)this.fragment.activity.getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Calling getActivity() rather than the stored activity field returns null if the fragment
        // is detached, and finish would then throw.
        this.fragment.getActivity().finish();
    }
}
