/*
 * Sets the activity's flagEnabled field to false when run; EnableFlagRunnable sets the same field
 * back to true.
 */
package com.talletia.iptvclient.android.mobile;

class DisableFlagRunnable implements Runnable {
    final MainActivity activity;

    DisableFlagRunnable(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.flagEnabled = false;
    }
}
