/*
 * Runnable that sends the SmsAuth HTTP request with the callback the auth already stored.
 */
package com.cmcc.hysso.auth;

class SmsCheckTask implements Runnable {
    final SmsCheckCallback callback;

    SmsCheckTask(SmsCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.auth.sendAuthRequest(callback.auth.callback);
    }
}
