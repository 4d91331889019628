/*
 * Click handler that empties the password field of the given CommonLoginFragment on every click,
 * ignoring which view was clicked.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ClearFieldClickListener implements View.OnClickListener
{
    final CommonLoginFragment fragment;

    ClearFieldClickListener(CommonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.passwordEdit.setText("");
    }

}
