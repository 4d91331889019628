/*
 * Opens the current advertisement's link in an outside viewer when the ad is tapped. It reads the
 * ad from the shared HomeAdvertisementView state, which AdvertisementHandler keeps up to date.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdvertisementClickListener implements View.OnClickListener {
    final HomeAdvertisementView advertisementView;

    AdvertisementClickListener(HomeAdvertisementView view) {
        advertisementView = view;
    }

    @Override
    public void onClick(View v) {
        // Before the first rotation message, or for an ad without a URL, a tap does nothing.
        if ((advertisementView.currentAd != null) && (advertisementView.currentAd.getUrl() != null)){

            String strUrl = advertisementView.currentAd.getUrl();

            //must be contain "http"
            if(strUrl.contains("http") == true){
                // The check above is a plain substring test, so a URL that contains "http"
                // anywhere passes. A URL without it is never turned into an ACTION_VIEW intent.
                Uri uri = Uri.parse(advertisementView.currentAd.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                advertisementView.activity.startActivity(intent);
            }
        }
    }
}
