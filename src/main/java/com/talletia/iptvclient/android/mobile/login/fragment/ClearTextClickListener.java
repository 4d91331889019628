/*
 * Click handler that empties the account field of the given CommonLoginFragment on every click,
 * ignoring which view was clicked.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener
{
    final CommonLoginFragment fragment;

    ClearTextClickListener(CommonLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.accountEdit.setText("");
    }

}
