/*
 * After each edit, shows the email clear button of RegisterNewAccountFirstFragment only while the
 * field has text, hides the email hint and refreshes the fragment's button state.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EmailTextWatcher implements TextWatcher {
    final RegisterNewAccountFirstFragment owner;

    EmailTextWatcher(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.owner.emailClearButton.setVisibility(View.VISIBLE);
        } else {
            this.owner.emailClearButton.setVisibility(View.GONE);
        }
        // The hint is hidden on every edit, even the one that empties the field.
        owner.emailHint.setVisibility(View.GONE);
        this.owner.updateButtonState();
    }
}
