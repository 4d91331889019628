/*
 * Makes the ad image held by an AdImageLoadRunnable invisible; it is posted to run once that ad's
 * display time ends.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

class AdImageHideRunnable implements Runnable {
    final  AdImageLoadRunnable adImageLoader;

    AdImageHideRunnable(AdImageLoadRunnable adImageLoader) {
        this.adImageLoader = adImageLoader;
    }

    @Override
    public void run() {
        adImageLoader.adImage.setVisibility(View.INVISIBLE);
    }
}
