/*
 * Glide request listener that fills the owning dialog's thumbnail cache. A successful load stores
 * the bitmap; a failed load stores null, records the request as pending and notifies the dialog.
 * Both maps are created lazily on first use. Both callbacks return false, so Glide still hands the
 * outcome to the target.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.request.target.Target;

import java.util.HashMap;

/**
 * Records load results in the owner's thumbnailCache, keyed by the Cookie entry of model.getHeaders(). A
 * missing or empty entry records nothing.
 */
class ThumbnailRequestListener implements com.bumptech.glide.request.RequestListener<com.bumptech.glide.load.model.GlideUrl, Bitmap> {

    private final PlayVodThumbnailDialog owner;

    ThumbnailRequestListener(PlayVodThumbnailDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onException(Exception e, com.bumptech.glide.load.model.GlideUrl model, Target<Bitmap> target, boolean isFirstResource) {
        if (model != null) {
            String url = model.getHeaders().get("Cookie");
            if (!TextUtils.isEmpty(url)) {
                if (owner.thumbnailCache == null) {
                    owner.thumbnailCache = new HashMap<>();
                }

                // A null value marks a failure: containsKey is true for this key, while get
                // returns null exactly as for a key that is absent.
                owner.thumbnailCache.put(url, null);

                if (owner.pendingRequests == null) {
                    owner.pendingRequests = new HashMap<>();
                }

                // The failing request is recorded with the value "1" before the dialog is
                // notified, so the entry already exists when notifyThumbnailFailed runs.
                owner.pendingRequests.put(model, String.valueOf(1));

                owner.notifyThumbnailFailed(model);
            }
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, com.bumptech.glide.load.model.GlideUrl model, Target<Bitmap> target, boolean isFromCache, boolean isFirstResource) {
        if (model != null) {
            String url = model.getHeaders().get("Cookie");
            if (!TextUtils.isEmpty(url)) {
                if (owner.thumbnailCache == null) {
                    owner.thumbnailCache = new HashMap<>();
                }

                // This overwrites any null that an earlier failure stored under the same Cookie
                // value; the matching pendingRequests entry is left in place.
                owner.thumbnailCache.put(url, resource);
            }
        }
        return false;
    }
}
