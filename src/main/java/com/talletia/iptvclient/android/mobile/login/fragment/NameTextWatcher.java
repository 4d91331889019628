/*
 * After each edit, shows the fragment's name clear button only while the field has text, hides the
 * name hint and then refreshes the button state of RegisterNewAccountFirstFragment.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NameTextWatcher implements TextWatcher {
    final RegisterNewAccountFirstFragment owner;

    NameTextWatcher(RegisterNewAccountFirstFragment activity) {
        this.owner = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.owner.nameClearButton.setVisibility(View.VISIBLE);
        } else {
            this.owner.nameClearButton.setVisibility(View.GONE);
        }
        // The hint is hidden on every edit, including the one that empties the field.
        owner.nameHint.setVisibility(View.GONE);
        this.owner.updateButtonState();
    }
}
