/*
 * Builds and shows the share popup for the current program once the user picks a clip duration. It
 * composes the share text from a configured template or a string resource, makes sure a share
 * image exists, derives the clip start from the player position, and appends the clip parameters
 * to the configured share URL.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.content.res.Resources;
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

class LiveTVShareListener implements RecordDurationDialog.RecordDurationCallback {
    final LiveTVFragment fragment;
    final View view;

    LiveTVShareListener(LiveTVFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDurationSelected(int duration) {
        String message;
        String template = UiFrameConfig.getValue("Share_Video_Title");
        // The template is used only when it contains $CONTENTNAME$, which is swapped for the
        // program name; otherwise the channel name fills the share_message resource.
        if (!TextUtils.isEmpty(template) && template.contains("$CONTENTNAME$")) {
            String value = fragment.currentPrevue.getPrevuename();
            message = String.format(template.replace("$CONTENTNAME$", "%1$s"), new Object[]{value});
        } else {
            Object[] formatArgs = new Object[]{fragment.currentPrevue.getChannelname()};
            message = String.format(fragment.getString(R.string.share_message), formatArgs);
        }
        LogEx.d(fragment.TAG, "shareMessage=" + message);
        // Without a loaded poster the bundled share_img is used; if even that fails to decode, no
        // popup is shown.
        if (fragment.shareBitmap == null) {
            Bitmap iconBitmap = BitmapFactory.decodeResource(fragment.activity.getResources(), R.drawable.share_img);
            if (iconBitmap == null) {
                return;
            }
            fragment.shareBitmap = Bitmap.createBitmap(iconBitmap);
        }
        // Without a player the offset is 0, so the clip starts at 0. At 125000 ms with duration
        // 60, the offset is 125 s and the start is 125 - 60 = 65 s.
        long offsetMillis = CommonFunc.getPlayer() != null ? CommonFunc.getPlayer().getCurrentPosition() : 0L;
        long offsetSeconds = offsetMillis / 1000L;
        // Start of the shared clip, clamped to 0 when the position is shorter than the duration
        int startSeconds = offsetSeconds < duration ? 0 : (int) (offsetSeconds - duration);
        String baseUrl = UiFrameConfig.getValue("APP_Share_URL");
        // With those numbers this appends "?pcode=<prevuecode>,3,65,60&ptype=0"; an empty
        // APP_Share_URL gives a null link.
        String shareUrl = !TextUtils.isEmpty(baseUrl) ? baseUrl + String.format("?pcode=%1$s,%2$s,%3$d,%4$d&ptype=0", fragment.currentPrevue.getPrevuecode(), "3", Integer.valueOf(startSeconds), Integer.valueOf(duration)) : null;
        Resources resources = fragment.activity.getResources();
        int stringResId = R.string.share_content_title;
        String shareTitle = resources.getString(stringResId) + StringResolver.getString(R.string.app_name);
        new SharePopupWindow(fragment.activity, message, shareUrl, null, shareTitle, fragment.shareBitmap, null).show(view);
    }
}
