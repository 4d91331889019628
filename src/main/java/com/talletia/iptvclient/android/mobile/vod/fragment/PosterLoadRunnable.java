/*
 * Fetches the title's poster into the fragment's posterBitmap, which the share flow uses later.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;


import com.video.androidsdk.log.LogEx;

class PosterLoadRunnable implements Runnable {
    private final DetailSeriesInfoFragment fragment;

    PosterLoadRunnable(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Glide's get() blocks until the image arrives, so this must run off the main thread. On
        // any failure posterBitmap is not assigned, and ShareTimeListener falls back to a bundled
        // image while it is null.
        try {
            // loads the poster as a 100x100 bitmap for sharing
            fragment.posterBitmap = com.bumptech.glide.Glide.with(fragment.activity).load(fragment.posterUrl).asBitmap().centerCrop().into(100, 100).get();
        } catch (Exception e) {
            LogEx.e("DetailSeriesInfoFragment", e.getMessage());
        }
    }
}
