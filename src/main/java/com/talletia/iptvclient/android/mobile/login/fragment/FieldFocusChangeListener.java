/*
 * Focus handler that shows the fragment's clear button when the watched view gains focus while the
 * account field holds text, and hides the button when focus is lost.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;
import android.view.View;

class FieldFocusChangeListener implements View.OnFocusChangeListener
{
    final CommonLoginFragment fragment;

    FieldFocusChangeListener(CommonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus while the account field is empty leaves the button's visibility
            // unchanged.
            if (!TextUtils.isEmpty(fragment.accountEdit.getText().toString())) {
                fragment.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }
    }

}
