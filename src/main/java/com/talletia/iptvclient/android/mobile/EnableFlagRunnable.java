/*
 * Sets the activity's flagEnabled field to true when run; DisableFlagRunnable sets it back to
 * false.
 */
package com.talletia.iptvclient.android.mobile;

class EnableFlagRunnable implements Runnable {
    final MainActivity activity;

    EnableFlagRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.flagEnabled = true;
    }
}
