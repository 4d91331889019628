/*
 * Auto-advances the banner gallery: each run moves it one item forward and schedules itself again
 * 3000 ms later. A run that finds the user touching the banner is skipped.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import com.talletia.iptvclient.common.uiframe.GalleryEx;

class BannerScrollTask implements Runnable {
    final HomeHorizontalBigBannerView bannerView;

    BannerScrollTask(HomeHorizontalBigBannerView view) {
        bannerView = view;
    }

    @Override
    public void run() {
        // Returning here skips the re-post, so the cycle resumes only when scrollRunnable is
        // posted again.
        if (bannerView.touching) {
            return;
        }
        if (bannerView.gallery == null){
            bannerView.gallery = new GalleryEx(bannerView.context);
        }

        if (bannerView.banners.size() > 1){
            // Key code 22 is KeyEvent.KEYCODE_DPAD_RIGHT, so the gallery steps one item forward.
            // With 0 or 1 banners it stays still.
            bannerView.gallery.onKeyDown(22, null);
        }
        // Removing pending runs before posting keeps at most one scheduled run, so repeated calls
        // do not speed up the rotation.
        bannerView.handler.removeCallbacks(bannerView.scrollRunnable);
        if (bannerView.handler != null){
            bannerView.handler.postDelayed(bannerView.scrollRunnable, 3000);
        }
    }
}
