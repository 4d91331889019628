/*
 * Builds a share of a clip once the user picks a duration in RecordDurationDialog. It chooses an
 * image, a text and a link that encodes a start time and length relative to the player's current
 * position, then shows SharePopupWindow at the fragment's anchorView.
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

class ShareDialogCallback implements RecordDurationDialog.RecordDurationCallback {
    final ShareClickListener clickListener;

    ShareDialogCallback(ShareClickListener shareClickListener) {
        this.clickListener = shareClickListener;
    }

    @Override
    public void onDurationSelected(int i) {
        Bitmap bitmap;
        String titleTemplate;
        String shareText;
        long positionSeconds;
        int startSeconds;
        String shareUrl;
        // The bitmap loaded by BitmapLoadTask is used when present, otherwise the bundled
        // share_img drawable.
        if (this.clickListener.fragment.bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.clickListener.fragment.activity.getResources(), R.drawable.share_img);
        } else {
            bitmap = this.clickListener.fragment.bitmap;
        }
        titleTemplate = UiFrameConfig.getValue("Share_Video_Title");
        // The Share_Video_Title template is used only when the program has a name and the template
        // contains $CONTENTNAME$; otherwise share_message is formatted with the title view text.
        if (TextUtils.isEmpty(this.clickListener.fragment.vodBean.getProgramName()) || TextUtils.isEmpty(titleTemplate) || !titleTemplate.contains("$CONTENTNAME$")) {
            shareText = String.format(StringResolver.getString(R.string.share_message), new Object[]{this.clickListener.fragment.titleView.getText().toString()});
        } else {
            // The placeholder becomes %1$s so String.format can insert the name; e.g. "Watch
            // $CONTENTNAME$" with the name Movie gives "Watch Movie".
            shareText = String.format(titleTemplate.replace("$CONTENTNAME$", "%1$s"), new Object[]{this.clickListener.fragment.vodBean.getProgramName()});
        }
        // Milliseconds become whole seconds, and with no player the position counts as 0.
        positionSeconds = (CommonFunc.getPlayer() != null ? CommonFunc.getPlayer().getCurrentPosition() : 0L) / 1000L;
        // the shared clip starts the selected duration before the current position
        if (positionSeconds < i) {
            // Clamping keeps the start from going negative: at 95 s with i = 30 the start is 65,
            // with i = 120 it is 0.
            startSeconds = 0;
        } else {
            startSeconds = (int) (positionSeconds - i);
        }
        String shareBaseUrl = UiFrameConfig.getValue("APP_Share_URL");
        if (TextUtils.isEmpty(shareBaseUrl)) {
            // An empty APP_Share_URL leaves the popup without a link.
            shareUrl = null;
        } else {
            // For start 65 and duration 30 the query reads pcode=<code>,2,65,30,<sender>&ptype=0.
            shareUrl = shareBaseUrl + String.format("?pcode=%1$s,%2$s,%3$d,%4$d,%5$s&ptype=0", new Object[]{this.clickListener.fragment.vodBean.getProgramCode(), "2", Integer.valueOf(startSeconds), Integer.valueOf(i), this.clickListener.fragment.shareSender});
        }
        String contentTitle = StringResolver.getString(R.string.share_content_title);
        String appName = StringResolver.getString(R.string.app_name);
        LogEx.d("DetailMovieInfoFragment", "shareURL=" + shareUrl);
        new SharePopupWindow(this.clickListener.fragment.activity, shareText, shareUrl, null, contentTitle + appName, bitmap, null).show(this.clickListener.fragment.anchorView);
    }
}
