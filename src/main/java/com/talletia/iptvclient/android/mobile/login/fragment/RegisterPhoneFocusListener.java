/*
 * Tracks focus on the registration fragment's phone field: gaining focus shows the clear button
 * when the field has text, and losing focus is handed to handlePhoneFocusLost.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

import com.video.androidsdk.common.util.StringUtil;

class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterNewAccountFirstFragment registerFragment;

    RegisterPhoneFocusListener(RegisterNewAccountFirstFragment fragment) {

        registerFragment = fragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus on an empty field leaves the clear button's visibility unchanged.
            if (!StringUtil.isEmptyString(registerFragment.phoneEdit.getText()
                    .toString())) {
                registerFragment.phoneClearView.setVisibility(View.VISIBLE);
            }
        } else {
            registerFragment.handlePhoneFocusLost();
        }
    }
}
