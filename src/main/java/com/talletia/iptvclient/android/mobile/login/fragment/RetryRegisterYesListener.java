/*
 * Positive-button handler of that dialog: it calls registerFace on the first registration fragment
 * with its stored account and password, reached through RegisterResultCallback and
 * RegisterSubmitListener.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.content.DialogInterface;

class RetryRegisterYesListener implements DialogInterface.OnClickListener {
    final RegisterResultCallback owner;

    RetryRegisterYesListener(RegisterResultCallback caller) {
        this.owner = caller;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.owner.registerFace(this.owner.owner.owner.account, this.owner.owner.owner.password);
    }
}
