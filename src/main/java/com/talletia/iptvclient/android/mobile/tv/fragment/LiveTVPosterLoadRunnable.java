/*
 * Fetches the program poster from posterUrl into shareBitmap for later sharing, and skips the load
 * when the activity is gone or finishing.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;

class LiveTVPosterLoadRunnable implements Runnable {
    final LiveTVFragment fragment;

    LiveTVPosterLoadRunnable(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                // Loads the poster synchronously as a 100x100 bitmap
                fragment.shareBitmap = com.bumptech.glide.Glide.with(fragment.activity).load(fragment.posterUrl).asBitmap().centerCrop().into(100, 100).get();
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL or an interrupted wait, is only logged and leaves
            // shareBitmap as it was.
            LogEx.e(fragment.TAG, e.getMessage());
        }
    }
}
