/*
 * Drives the ad rotation by sending an empty message to the view's handler every 3000 ms, until
 * the hosting activity is finishing.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.os.SystemClock;

class AdvertisementTimerThread extends Thread {
    final HomeAdvertisementView advertisementView;

    AdvertisementTimerThread(HomeAdvertisementView view) {
        super();
        advertisementView = view;
    }

    @Override
    public void run() {
        while (!advertisementView.activity.isFinishing()) {
            // The thread never touches views itself; the handler applies the change on its own
            // thread.
            advertisementView.handler.sendEmptyMessage(0);
            SystemClock.sleep(3000);
        }
    }
}
