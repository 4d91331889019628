/*
 * Builds and shows a share popup for a content clip after a record duration is chosen, keyed on
 * contentName and contentCode rather than channel fields. The message comes from the
 * Share_Video_Title template or a string resource. The image is a 100×100 thumbnail of the poster
 * or a copy of the bundled image. The URL is APP_Share_URL plus a four-field pcode.
 */
package com.talletia.iptvclient.android.common.player.fragment;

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

class ThumbnailShareCallback implements RecordDurationDialog.RecordDurationCallback {
    final PlayerFragment fragment;
    final View view;

    ThumbnailShareCallback(PlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDurationSelected(int duration) {

        Bitmap decodeResource;
        String url;
        PlayerFragment fragment = this.fragment;
        String shareVideoTitle = UiFrameConfig.getValue("Share_Video_Title");
        // Unlike ShareUrlCallback, the template is used whenever it is non-empty and contains
        // $CONTENTNAME$, without checking contentName, and no fragment field is written.
        String shareMessage = TextUtils.isEmpty(shareVideoTitle) || !shareVideoTitle.contains("$CONTENTNAME$") ? String.format(StringResolver.getString(R.string.share_message), fragment.contentName) : String.format(shareVideoTitle.replace("$CONTENTNAME$", "%1$s"), fragment.contentName);
        LogEx.d("PlayerFragment", "shareMessage=" + shareMessage);
        if (this.fragment.posterBitmap == null) {
            Bitmap decodeResource2 = BitmapFactory.decodeResource(this.fragment.activity.getResources(), R.drawable.share_img);
            // If the bundled image cannot be decoded, the method returns early and no popup
            // appears.
            if (decodeResource2 == null) {
                return;
            }
            decodeResource = Bitmap.createBitmap(decodeResource2);
        } else {
            // ThumbnailUtils.extractThumbnail scales and centre-crops the poster to exactly 100 by
            // 100 pixels.
            decodeResource = ThumbnailUtils.extractThumbnail(this.fragment.posterBitmap, 100, 100);
        }
        // The offset rule matches ShareUrlCallback: a position of 40 s with a duration of 60 gives
        // offset 0, and 90 s with 60 gives offset 30.
        long currentPosition = CommonFunc.getPlayer() != null ? CommonFunc.getPlayer().getCurrentPosition() / 1000 : 0;
        // the shared clip starts the selected number of seconds before the current position
        int offset = currentPosition < ((long) duration) ? 0 : (int) (currentPosition - ((long) duration));
        String shareUrl = UiFrameConfig.getValue("APP_Share_URL");
        if (!TextUtils.isEmpty(shareUrl)) {
            // This pcode has four fields: content code, the fixed "3", offset and duration. There
            // are no program or time fields.
            url = shareUrl + String.format("?pcode=%1$s,%2$s,%3$d,%4$d&ptype=0", this.fragment.contentCode, "3", offset, duration);
        } else {
            url = null;
        }
        new SharePopupWindow(this.fragment.activity, shareMessage, url, null, StringResolver.getString(R.string.share_content_title) + StringResolver.getString(R.string.app_name), decodeResource, null).show(this.view);
    }
}
