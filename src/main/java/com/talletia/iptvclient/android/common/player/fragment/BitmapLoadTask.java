/*
 * Fetches a poster as a 100 by 100 center-cropped bitmap and stores it in fragment.posterBitmap.
 * Glide's get() blocks until the load ends, so run() belongs off the main thread.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class BitmapLoadTask implements Runnable {
    final ControlPlayerFragment fragment;
    final String imageUrl;

    BitmapLoadTask(ControlPlayerFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            // When the activity is gone or finishing, the load is skipped and posterBitmap keeps
            // its old value; a failed load is printed and also leaves it unchanged.
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                fragment.posterBitmap = com.bumptech.glide.Glide.with(fragment.activity).load(imageUrl).asBitmap().centerCrop().into(100, 100).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
