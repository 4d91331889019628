/*
 * Watches an input field of RegisterNewAccountFirstFragment. After every edit it shows the
 * fragment's account clear button only while the field holds text, then asks the fragment to
 * refresh its button state.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 第一个输入框输入监听，主要监控输入框的内容变化
class AccountTextWatcher implements TextWatcher {
    final RegisterNewAccountFirstFragment owner;

    AccountTextWatcher(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.owner.accountClearButton.setVisibility(View.VISIBLE);
        } else {
            this.owner.accountClearButton.setVisibility(View.GONE);
        }

        // This runs on every edit, including the one that empties the field, so the button state
        // follows each deletion too.
        this.owner.updateButtonState();
    }
}
