/*
 * Builds and shows the share popup after the user picks a clip length in RecordDurationDialog. The
 * image is the poster prepared by PosterLoadRunnable, or a bundled image if that is null. The
 * message comes from the "Share_Video_Title" template or a string resource, and the link encodes
 * the program code, the clip's start second and its length.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.CommonFunc;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.share.popup.RecordDurationDialog;
import com.talletia.iptvclient.android.mobile.share.popup.SharePopupWindow;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class ShareTimeListener implements RecordDurationDialog.RecordDurationCallback {
    private final SeriesShareClickListener parent;

    ShareTimeListener(SeriesShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDurationSelected(int duration) {
        Bitmap img = this.parent.fragment.posterBitmap;
        if (img == null) {
            img = BitmapFactory.decodeResource(this.parent.fragment.activity.getResources(),
                    R.drawable.share_img);
        }
        // If the template contains $CONTENTNAME$, that token becomes %1$s and String.format fills
        // in the program name. Otherwise the share_message resource is formatted with the
        // on-screen title.
        String shareTitle = UiFrameConfig.getValue("Share_Video_Title");
        String shareMessage = null;

        if (!TextUtils.isEmpty(parent.fragment.videoInfo.getProgramName())
                && !TextUtils.isEmpty(shareTitle)
                && shareTitle.contains("$CONTENTNAME$")) {
            shareMessage = String.format(shareTitle.replace(
                "$CONTENTNAME$", "%1$s"), parent.fragment.videoInfo.getProgramName());
        } else {
            shareMessage = String.format(
                    StringResolver
                            .getString(R.string.share_message),
                    parent.fragment.titleView.getText().toString());
        }

        int seconds = 0;
        long position = 0;
        // With no player the position stays 0, so the clip starts at second 0.
        if (CommonFunc.getPlayer() != null) {
            position = CommonFunc.getPlayer().getCurrentPosition();
        }

        // The position is divided by 1000 to get seconds, and the clip ends at the current point.
        // At 95000 with a duration of 30, seconds becomes 95 - 30 = 65; at 20000 it is clamped to
        // 0 and does not go negative.
        seconds = (int) (position / 1000);
        if (seconds < duration) {
            seconds = 0;
        } else {
            seconds -= duration;
        }

        // An empty "APP_Share_URL" means no link at all. Otherwise, in the 65/30 example, the
        // query reads "?pcode=C,2,65,30,S&ptype=0", where C is the program code and S is
        // shareSender.
        String mShareURL = UiFrameConfig.getValue("APP_Share_URL");
        if (!TextUtils.isEmpty(mShareURL)) {
            mShareURL += String.format(
                    "?pcode=%1$s,%2$s,%3$d,%4$d,%5$s&ptype=0",
                    parent.fragment.videoInfo.getProgramCode(),
                    "2", seconds, duration, parent.fragment.shareSender);
        } else {
            mShareURL = null;
        }

        String contentTitle = StringResolver
                .getString(R.string.share_content_title)
                + StringResolver
                        .getString(R.string.app_name);

        LogEx.d("DetailSeriesInfoFragment","shareURL=" + mShareURL);

        SharePopupWindow sharePop = new SharePopupWindow(
        		parent.fragment.activity, shareMessage, mShareURL, null,
                contentTitle, img, null);

        sharePop.show(this.parent.fragment.anchorView);
    }
}
