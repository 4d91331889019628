/*
 * Click handler that empties the account field of the given ForgetPasswordFragment on every click.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.view.View;

class ForgetPasswordClearListener implements View.OnClickListener
{
    final ForgetPasswordFragment fragment;

    ForgetPasswordClearListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.accountEdit.setText("");
    }

}
