/*
 * Negative-button handler of the face registration dialog: it logs in with the account and
 * password stored on the first registration fragment, reached through two owner links.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.content.DialogInterface;

class RetryRegisterNoListener implements DialogInterface.OnClickListener {
    final RegisterResultCallback owner;
    
    RetryRegisterNoListener(RegisterResultCallback caller) {
        this.owner = caller;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.owner.loginAfterRegister(this.owner.owner.owner.account, this.owner.owner.owner.password);
    }
}
