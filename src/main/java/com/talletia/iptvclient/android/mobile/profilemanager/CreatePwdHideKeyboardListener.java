/*
 * Click handler on the password-creation fragment whose only effect is closing the soft keyboard.
 * It looks up the input method service through the fragment's activity and hides the keyboard tied
 * to the clicked view's window.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CreatePwdHideKeyboardListener implements View.OnClickListener {
    final ProfileManagerCreatPasswordFragment fragment;

    CreatePwdHideKeyboardListener(ProfileManagerCreatPasswordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager = (InputMethodManager)this.fragment.activity.getSystemService("input_method");
        IBinder windowToken = view.getWindowToken();
        // Flag 0 requests an unconditional hide, whether the keyboard was opened implicitly or
        // explicitly.
        inputManager.hideSoftInputFromWindow(windowToken, 0);
    }
}
