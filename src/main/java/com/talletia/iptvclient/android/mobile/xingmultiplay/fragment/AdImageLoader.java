/*
 * Loads an ad image from its URL into the ad view with Glide. It then schedules an AdHideTask on
 * the fragment's UI handler, which hides the view after the ad's show time in seconds.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.customview.view.imageview.AdImageView;

class AdImageLoader implements Runnable {
    AdImageLoader(XingSinglePlayerFragment xingSinglePlayerFragment, AdImageView imageView) {
        this.xingSinglePlayerFragment = xingSinglePlayerFragment;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide.with(xingSinglePlayerFragment.getActivity()).load(imageView.getImageUrl()).into(imageView);
        switch (imageView.getAdType()) {
        }
        // Seconds become the milliseconds that postDelayed expects, so a show time of 5 hides the
        // ad 5000 ms later.
        xingSinglePlayerFragment.uiHandler.postDelayed(new AdHideTask(this), imageView.getShowSeconds() * 1000);
        return;
    }

    final XingSinglePlayerFragment xingSinglePlayerFragment;
    final AdImageView imageView;
}
