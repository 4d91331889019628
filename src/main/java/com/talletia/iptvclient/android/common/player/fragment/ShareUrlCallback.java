/*
 * Builds and shows a share popup for a channel clip once the user has picked a record duration. It
 * uses the channel logo or a bundled image, builds the text from a configured template or a string
 * resource, and works out the clip start from the player position. It then appends channel and
 * program fields to the configured share URL and opens SharePopupWindow anchored on the given
 * view.
 */
package com.talletia.iptvclient.android.common.player.fragment;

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
    final PlayerFragment fragment;
    final View view;

    ShareUrlCallback(PlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDurationSelected(int duration) {

        String url;
        // A null channelLogo falls back to the bundled share_img drawable.
        Bitmap bitmap = this.fragment.channelLogo == null ? BitmapFactory.decodeResource(this.fragment.activity.getResources(), R.drawable.share_img) : this.fragment.channelLogo;
        String shareTitle = UiFrameConfig.getValue("Share_Video_Title");
        // The Share_Video_Title template is used only when it and channelName are both non-empty
        // and it contains $CONTENTNAME$, which is turned into a %1$s placeholder. The fallback
        // path also writes the title view's text into fragment.channelName.
        String shareText = (!TextUtils.isEmpty(this.fragment.channelName) && !TextUtils.isEmpty(shareTitle) && shareTitle.contains("$CONTENTNAME$")) ? String.format(shareTitle.replace("$CONTENTNAME$", "%1$s"), this.fragment.channelName) : String.format(StringResolver.getString(R.string.share_message), (this.fragment.channelName = (String) this.fragment.titleView.getText()));
        // The player position is divided by 1000 so it is in the same seconds as duration, and it
        // is 0 when there is no player. For example, 125000 with a duration of 30 gives 125 − 30 =
        // 95. A duration above the position clamps the offset to 0.
        long currentPosition = CommonFunc.getPlayer() != null ? CommonFunc.getPlayer().getCurrentPosition() / 1000 : 0;
        // the shared clip starts the selected number of seconds before the current position
        int offset = currentPosition < ((long) duration) ? 0 : (int) (currentPosition - ((long) duration));
        String shareUrl = UiFrameConfig.getValue("APP_Share_URL");
        // An empty or missing APP_Share_URL leaves url null, and the popup is still shown with
        // text and image.
        if (!TextUtils.isEmpty(shareUrl)) {
            // pcode carries seven comma-separated fields: channel code, the fixed "2", offset,
            // duration, program code, begin time and end time.
            url = shareUrl + String.format("?pcode=%1$s,%2$s,%3$d,%4$d,%5$s,%6$s,%7$s&ptype=0", this.fragment.channelCode, "2", offset, duration, this.fragment.programCode, this.fragment.beginTime, this.fragment.endTime);
        } else {
            url = null;
        }
        LogEx.d("PlayerFragment", "shareURL=" + url);
        new SharePopupWindow(this.fragment.activity, shareText, url, null, StringResolver.getString(R.string.share_content_title) + StringResolver.getString(R.string.app_name), bitmap, null).show(this.view);
    }
}
