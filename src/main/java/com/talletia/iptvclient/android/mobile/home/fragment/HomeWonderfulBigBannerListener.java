package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeHorizontalBigBannerView;

/**
 * Relays big banner callbacks to HomeWonderfulFragment: shows the loading animation when the
 * request starts, and marks the banner ready when it has answered.
 */
class HomeWonderfulBigBannerListener implements HomeHorizontalBigBannerView.BannerListener {
    final HomeWonderfulFragment fragment;

    HomeWonderfulBigBannerListener(HomeWonderfulFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannersLoading() {
        if (!fragment.hasPendingUpdate) {
            LogEx.d("HomeWonderfulFragment", "onDataBegin");
            fragment.loadingImage.setVisibility(View.VISIBLE);
            fragment.loadingAnimation.start();
        }
    }

    @Override
    public void onBannersLoaded() {
        LogEx.d("HomeWonderfulFragment", "HomeHorizontalBigBannerView onBack ");
        // Set the flag before finishLoadIfReady so the check counts the banner as done.
        fragment.bigBannerReady = true;
        fragment.finishLoadIfReady();
        // Clearing this lets a later onBannersLoading show the spinner again.
        fragment.hasPendingUpdate = false;
        if (null != fragment.loadingAnimation && fragment.loadingAnimation.isRunning()) {
            fragment.loadingAnimation.stop();
        }
        fragment.loadingImage.setVisibility(View.GONE);
    }
}
