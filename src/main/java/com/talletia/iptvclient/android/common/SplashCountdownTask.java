/*
 * Timer task that lowers the splash screen's shared totalTime field by one on each run and tells
 * the splash screen when the count ends.
 */
package com.talletia.iptvclient.android.common;

import com.video.androidsdk.log.LogEx;

import java.util.TimerTask;

class SplashCountdownTask extends TimerTask {

    final Splashscreen splashscreen;

    SplashCountdownTask(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        LogEx.d("SplashscreenActivity", "miTotalTime:" + this.splashscreen.totalTime);
        Splashscreen splashscreen = this.splashscreen;
        splashscreen.totalTime--;
        // This fires only on the run that lands exactly on zero, so a count starting at 3 calls
        // onCountdownFinished on the third run.
        if (this.splashscreen.totalTime == 0) {
            this.splashscreen.onCountdownFinished();
        }
    }
}
