/*
 * Text watcher for RegisterNewAccountSecondFragment that hides the fragment's error display after
 * every edit, so a shown error goes away as soon as the input changes; the other two callbacks do
 * nothing.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    final RegisterNewAccountSecondFragment owner;

    CodeTextWatcher(RegisterNewAccountSecondFragment activity) {
        this.owner = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.hideError();
    }
}
