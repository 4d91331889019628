/*
 * Rotates the advertisement text on the handler's thread. Each message shows the ad at adIndex,
 * then moves adIndex one step around the list; AdvertisementTimerThread sends these messages.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.os.Handler;
import android.os.Message;

class AdvertisementHandler extends Handler {
    final HomeAdvertisementView advertisementView;

    AdvertisementHandler(HomeAdvertisementView view) {
        super();
        advertisementView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // If the list shrank below adIndex, nothing is shown this round, but the index still
        // advances and wraps.
        if (advertisementView.adIndex < advertisementView.ads.size()) {
            advertisementView.currentAd = advertisementView.ads.get(advertisementView.adIndex);
            advertisementView.adText.setText(advertisementView.currentAd.getText());
        }
        advertisementView.adIndex++;
        // The index wraps around the list, e.g. with 3 ads it goes 0, 1, 2, 0.
        advertisementView.adIndex = advertisementView.adIndex % advertisementView.ads.size();
    }
}
