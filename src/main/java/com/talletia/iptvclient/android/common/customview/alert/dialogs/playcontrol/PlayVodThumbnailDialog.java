package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.video.androidsdk.log.LogEx;

import java.util.Map;

/**
 * Dialog of VOD seek thumbnails. Loaded thumbnails are cached by the request's Cookie header
 * (a null value marks a failed load); failed requests are retried up to MAX_RETRY times.
 */
public class PlayVodThumbnailDialog extends Dialog {
    private static final String TAG = "PlayVODThumbNailDialog";
    private static final int MAX_RETRY = 3;

    Map<String, Bitmap> thumbnailCache;
    Map<GlideUrl, String> pendingRequests;

    public PlayVodThumbnailDialog(Context context) {
        super(context, R.style.dialog_noframe);
    }

    void notifyThumbnailFailed(GlideUrl model) {
        String count = pendingRequests == null ? null : pendingRequests.get(model);
        if (TextUtils.isEmpty(count) || Integer.parseInt(count) >= MAX_RETRY) {
            LogEx.w(TAG, "thumbnail load failed, no more retry: " + model);
            return;
        }
        LogEx.d(TAG, "retry thumbnail load " + count + ": " + model);
        Glide.with(getContext()).load(model).asBitmap().listener(new CookieImageListener(this))
                .into(new SilentThumbnailTarget(this));
    }
}
