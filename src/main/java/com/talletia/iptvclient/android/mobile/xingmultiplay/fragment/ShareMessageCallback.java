/*
 * Builds and shows the share popup for the current content once the user picks a clip duration in
 * RecordDurationDialog. The message comes from the Share_Video_Title config with $CONTENTNAME$
 * replaced by contentName, or else from the share_message string. The image is a 100x100 thumbnail
 * of the poster, or the bundled share image if there is no poster. When APP_Share_URL is set, the
 * link encodes the content code, start second and duration.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.CommonFunc;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.share.popup.RecordDurationDialog;
import com.talletia.iptvclient.android.mobile.share.popup.SharePopupWindow;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class ShareMessageCallback implements RecordDurationDialog.RecordDurationCallback {

    final XingSinglePlayerFragment fragment;

    final View view;

    ShareMessageCallback(XingSinglePlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDurationSelected(int duration) {
        String title = UiFrameConfig.getValue("Share_Video_Title");
        String msg = null;
        if (!TextUtils.isEmpty(title) && title.contains("$CONTENTNAME$")) {
            // The token becomes the format slot %1$s so String.format can insert contentName; a
            // title that is empty or lacks the token falls back to share_message.
            title = title.replace("$CONTENTNAME$", "%1$s");
            msg = String.format(title, this.fragment.contentName);
        } else {
            msg = String.format(this.fragment.getString(R.string.share_message), this.fragment.contentName);
        }

        LogEx.d("PlayerFragment", "shareMessage=" + msg);
        // If the bundled share image cannot be decoded, shareBitmap keeps whatever value it had
        // before.
        if (this.fragment.posterBitmap == null) {
            Bitmap icon = BitmapFactory.decodeResource(this.fragment.activity.getResources(), R.drawable.share_img);
            if (icon != null) {
                this.fragment.shareBitmap = Bitmap.createBitmap(icon);
            }
        } else {
            this.fragment.shareBitmap = ThumbnailUtils.extractThumbnail(this.fragment.posterBitmap, 100, 100);
        }

        long currentTime = 0L;
        if (CommonFunc.getPlayer() != null) {
            currentTime = CommonFunc.getPlayer().getCurrentPosition();
        }

        // The start is the playback position minus the duration, floored at zero: at 95000 ms with
        // duration 30 the clip starts at second 65, and at 20000 ms it starts at 0. With no player
        // the position counts as 0.
        long seconds = currentTime / 1000L;
        int startSeconds = seconds < duration ? 0 : (int) (seconds - duration);
        String shareUrl = UiFrameConfig.getValue("APP_Share_URL");
        String url = null;
        // Without APP_Share_URL, the popup is still shown, with a null link.
        if (!TextUtils.isEmpty(shareUrl)) {
            url = shareUrl + String.format("?pcode=%1$s,%2$s,%3$d,%4$d&ptype=0", this.fragment.contentCode, "3", startSeconds, duration);
        }

        String popupTitle = StringResolver.getString(R.string.share_content_title) + StringResolver.getString(R.string.app_name);
        SharePopupWindow sharePopWin = new SharePopupWindow(this.fragment.activity, msg, url, (String)null, popupTitle, this.fragment.shareBitmap, null);
        sharePopWin.show(this.view);
    }
}
