/*
 * Marks the advertisement section of HomeWonderfulFragment ready once HomeAdvertisementView
 * reports its ads loaded, then calls finishLoadIfReady.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeAdvertisementView;

class HomeWonderfulAdvertisementListener implements HomeAdvertisementView.AdvertisementListener {
    final HomeWonderfulFragment fragment;

    HomeWonderfulAdvertisementListener(HomeWonderfulFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdsLoaded() {
        LogEx.d("HomeWonderfulFragment", "HomeAdvertisementView onBack ");
        // The flag is set before finishLoadIfReady so the check runs with this section counted as
        // ready.
        fragment.advertisementReady = true;
        fragment.finishLoadIfReady();
    }
}
