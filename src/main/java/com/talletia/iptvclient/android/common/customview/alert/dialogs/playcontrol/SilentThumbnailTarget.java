package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.graphics.Bitmap;

class SilentThumbnailTarget extends com.bumptech.glide.f.b.g<Bitmap> {

    private final PlayVodThumbnailDialog owner;

    SilentThumbnailTarget(PlayVodThumbnailDialog owner) {
        this.owner = owner;
    }

    /**
     * Receives the bitmap and drops it; nothing is shown or stored.
     */
    @Override
    public void a(Bitmap resource, com.bumptech.glide.f.a.c<? super Bitmap> transition) {

    }
}
