/*
 * Loads fragment.imageUrl as a 500 by 500 center-cropped bitmap, waiting on Glide's blocking
 * get(), and stores the result in fragment.thumbnail.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;

class ThumbnailLoadTask implements Runnable {
    final ControlPlayerFragment fragment;

    ThumbnailLoadTask(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Bitmap resource = null;
        try {
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                resource = com.bumptech.glide.Glide.with(fragment.activity).load(fragment.imageUrl).asBitmap().centerCrop().into(500, 500).get();
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // When the activity is gone or the load throws an execution or interrupt error, thumbnail
        // is set to null, replacing any earlier bitmap.
        fragment.thumbnail = resource;
    }
}
