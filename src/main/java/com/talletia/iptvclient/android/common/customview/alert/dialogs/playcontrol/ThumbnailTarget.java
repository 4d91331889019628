/*
 * Glide target that only logs the delivered bitmap; it neither displays it nor stores it.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.graphics.Bitmap;

import com.video.androidsdk.log.LogEx;

class ThumbnailTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    private final PlayVodThumbnailDialog owner;

    ThumbnailTarget(PlayVodThumbnailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        // The resource is dereferenced for the log message, so it must be non-null when Glide
        // delivers it.
        LogEx.d("PlayVODThumbNailDialog", "onResourceReady into bitmap=" + resource.toString());
    }
}
