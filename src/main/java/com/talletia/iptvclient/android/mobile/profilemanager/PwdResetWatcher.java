/*
 * Text watcher for the password-creation fragment. Before an edit, it re-enables a disabled
 * confirm button and restores the profile_empty_password_always_hint text. With the button already
 * enabled, it does nothing.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.ahmobile.android.tvclient.R;

// 密码连续输入的时候，将hint还原成开始状态
class PwdResetWatcher implements TextWatcher {
    final ProfileManagerCreatPasswordFragment fragment;

    PwdResetWatcher(ProfileManagerCreatPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (fragment.confirmButton.isEnabled() == false) {
            // Enabling the button here means the branch runs once per disable; later keystrokes
            // leave the hint alone.
            fragment.confirmButton.setEnabled(true);
            String hint = fragment.getString(R.string.profile_empty_password_always_hint);
            fragment.hintView.setText(hint);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
