/*
 * Glide target that accepts a decoded bitmap and discards it, so nothing is drawn, stored or
 * logged by this class.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.graphics.Bitmap;

class SilentThumbnailTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    private final PlayVodThumbnailDialog owner;

    SilentThumbnailTarget(PlayVodThumbnailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {

    }
}
