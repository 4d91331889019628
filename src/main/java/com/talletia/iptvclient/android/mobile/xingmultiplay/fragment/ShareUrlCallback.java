/*
 * Shows the share popup for a program once a clip duration is picked in RecordDurationDialog. The
 * image is the fragment's programBitmap or, if that is null, the bundled share image. The message
 * fills $CONTENTNAME$ in the Share_Video_Title config with programName, or otherwise uses
 * share_message with the name read from the fragment's text views. When APP_Share_URL is set, the
 * link carries prevueCode, start second, duration, channel code, and begin and end times.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.CommonFunc;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.share.popup.RecordDurationDialog;
import com.talletia.iptvclient.android.mobile.share.popup.SharePopupWindow;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class ShareUrlCallback implements RecordDurationDialog.RecordDurationCallback {

    final XingSinglePlayerFragment fragment;

    final View view;

    ShareUrlCallback(XingSinglePlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDurationSelected(int duration) {
        Bitmap bmp = null;
        if (this.fragment.programBitmap == null) {
            bmp = BitmapFactory.decodeResource(this.fragment.activity.getResources(), R.drawable.share_img);
        } else {
            bmp = this.fragment.programBitmap;
        }

        String title = UiFrameConfig.getValue("Share_Video_Title");
        String msg = null;
        // The config title is used only when programName and the title are both non-empty and the
        // title holds the token.
        if (!TextUtils.isEmpty(this.fragment.programName) && !TextUtils.isEmpty(title) && title.contains("$CONTENTNAME$")) {
            title = title.replace("$CONTENTNAME$", "%1$s");
            msg = String.format(title, this.fragment.programName);
        } else {
            // The fallback overwrites the fragment's stored programName as well; the title view's
            // text is what remains, since it is assigned last.
            this.fragment.programName = (String) this.fragment.nameTextView.getText();
            this.fragment.programName = (String) this.fragment.titleTextView.getText();
            msg = String.format(this.fragment.getString(R.string.share_message), this.fragment.programName);
        }

        long currentTime = 0L;
        if (CommonFunc.getPlayer() != null) {
            currentTime = CommonFunc.getPlayer().getCurrentPosition();
        }

        long seconds = currentTime / 1000L;
        // Same start rule as the poster share: a position of 50 s with duration 30 gives start 20,
        // and the start never goes below 0.
        int startSeconds = seconds < duration ? 0 : (int) (seconds - duration);
        String shareUrl = UiFrameConfig.getValue("APP_Share_URL");
        String url = null;
        if (!TextUtils.isEmpty(shareUrl)) {
            // Example tail with start 20 and duration 30:
            // ?pcode=<prevueCode>,2,20,30,<channelCode>,<beginTime>,<endTime>&ptype=0.
            url = shareUrl + String.format("?pcode=%1$s,%2$s,%3$d,%4$d,%5$s,%6$s,%7$s&ptype=0", this.fragment.prevueCode, "2", startSeconds, duration, this.fragment.channelCode, this.fragment.beginTime, this.fragment.endTime);
        }

        String titleShare = StringResolver.getString(R.string.share_content_title) + StringResolver.getString(R.string.app_name);
        LogEx.d("PlayerFragment", "shareURL=" + url);
        SharePopupWindow sharePopWin = new SharePopupWindow(this.fragment.activity, msg, url, (String)null, titleShare, bmp, null);
        sharePopWin.show(this.view);
    }
}
