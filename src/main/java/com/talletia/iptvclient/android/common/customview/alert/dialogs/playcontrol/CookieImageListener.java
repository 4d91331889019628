/*
 * Records the outcome of each thumbnail request in the PlayVodThumbnailDialog's thumbnailCache,
 * keyed by the request's Cookie header value. A failure stores a null entry and increments the
 * attempt count, kept as a decimal string in pendingRequests, for that GlideUrl. It then reports
 * the failure through notifyThumbnailFailed. A success stores the bitmap. The cache map is created
 * the first time either path needs it.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;

/**
 * Glide listener that keys results by the request's Cookie header and stores them into the thumbnail cache
 * of the given PlayVodThumbnailDialog. Requests without a Cookie header are ignored.
 */
class CookieImageListener implements RequestListener<GlideUrl, Bitmap>
{
    final PlayVodThumbnailDialog cache;
    CookieImageListener(PlayVodThumbnailDialog cache) {
        this.cache = cache;
    }

    @Override
    public boolean onException(Exception e, GlideUrl model, Target<Bitmap> target, boolean isFirstResource) {
        if (model != null) {
            String cookie = model.getHeaders().get("Cookie");
            if (!TextUtils.isEmpty(cookie)) {
                if (cache.thumbnailCache == null) {
                    cache.thumbnailCache = new HashMap<>();
                }
                // The key is stored with a null bitmap so the map still holds an entry for the
                // failed request.
                cache.thumbnailCache.put(cookie, null);

                // count the failed attempts for this url
                if (cache.pendingRequests != null && !TextUtils.isEmpty(cache.pendingRequests.get(model))) {
                    // Only URLs already tracked with a non-empty count are incremented, for
                    // example "2" becomes "3"; a value that is not numeric makes parseInt throw.
                    int retryCount = Integer.parseInt(cache.pendingRequests.get(model));
                    retryCount++;
                    cache.pendingRequests.put(model, String.valueOf(retryCount));
                }
                cache.notifyThumbnailFailed(model);
            }
        }
        // Returning false leaves Glide's default failure handling in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, GlideUrl model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (model != null) {
            String cookie = model.getHeaders().get("Cookie");
            if (!TextUtils.isEmpty(cookie)) {
                if (cache.thumbnailCache == null) {
                    cache.thumbnailCache = new HashMap<>();
                }
                cache.thumbnailCache.put(cookie, resource);
            }
        }
        // Returning false lets Glide still deliver the bitmap to the target.
        return false;
    }
}
