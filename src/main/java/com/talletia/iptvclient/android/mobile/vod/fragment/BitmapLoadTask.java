/*
 * Loads the image at url as a 100 by 100 centre-cropped bitmap into fragment.bitmap, where the
 * share flow uses it instead of its bundled image.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;


import com.video.androidsdk.log.LogEx;

class BitmapLoadTask implements Runnable {
    final String url;
    final DetailMovieInfoFragment fragment;

    BitmapLoadTask(DetailMovieInfoFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            if (this.fragment.activity != null && !this.fragment.activity.isFinishing()) {
                // get() blocks until Glide finishes, so this runnable belongs on a background
                // thread; a failure is only logged and leaves bitmap unchanged.
                this.fragment.bitmap = com.bumptech.glide.Glide.with(this.fragment.activity).load(this.url).asBitmap().centerCrop().into(100, 100).get();
            }
        } catch (Exception e) {
            LogEx.e("DetailMovieInfoFragment", e.getMessage());
        }
    }
}
