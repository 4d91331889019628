/*
 * A TimerTask whose run calls BlackoutUpdater.update each time the timer fires; the stored
 * LoginManager owner is not read by this class.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.talletia.iptvclient.android.mobile.blackout.BlackoutUpdater;

import java.util.TimerTask;

class BackgroundTask extends TimerTask {
    final LoginManager owner;

    BackgroundTask(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BlackoutUpdater.update();
    }
}
