/*
 * Text watcher for the common login form. After every edit it shows the clear button when the text
 * is non-empty and hides it when the text is empty, then calls updateState on the fragment.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HintTextWatcher implements TextWatcher
{
    final CommonLoginFragment fragment;

    HintTextWatcher(CommonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, deleting the last character gives length 0, which hides the button.
        if (s.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }
        fragment.updateState();
    }

}
