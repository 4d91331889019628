package com.talletia.iptvclient.android.mobile.login.impl;

/**
 * Puts back the account of the running session after another account was refused.
 */
class RestoreSessionTask implements Runnable {
    final LoginManager owner;

    RestoreSessionTask(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.restoreSession();
    }
}
