/*
 * Builds and shows a share popup for the current content once a record duration is picked. The
 * title comes from a configured template or a string resource. The image is a 100x100 thumbnail of
 * the player's snapshot, or a bundled drawable. The link is a configured base URL plus the content
 * code, a start time and the duration.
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

class ShareWithThumbnailCallback implements RecordDurationDialog.RecordDurationCallback {
    final  SinglePlayerFragment player;
    final  View shareView;

    ShareWithThumbnailCallback(SinglePlayerFragment player, View shareView) {
        this.player = player;
        this.shareView = shareView;
    }

    @Override
    public void onDurationSelected(int duration) {
        //分享文案
        String shareMessage;
        String shareMessageStr =UiFrameConfig.getValue("Share_Video_Title");

        // The template must contain $CONTENTNAME$; that token becomes %1$s and is filled with the
        // content name, so "Watch $CONTENTNAME$" becomes "Watch News".
        if (!TextUtils.isEmpty(shareMessageStr) && shareMessageStr.contains("$CONTENTNAME$")) {
            shareMessage = String.format(shareMessageStr.replace("$CONTENTNAME$",
                    "%1$s"), player.contentName);
        } else {
            shareMessage = String.format(player.getString(R.string.share_message), player.contentName);
        }
        LogEx.d("PlayerFragment", "shareMessage=" + shareMessage);
        //分享图片
        Bitmap bitmap;
        if (player.snapshotBitmap == null) {
            Bitmap  shareBitmap = BitmapFactory.decodeResource(player.context.getResources(), R.drawable.share_img);
            if (shareBitmap == null) {
                // With no snapshot and no decodable drawable, the method returns and no popup is
                // shown.
                return;
            }

            bitmap = Bitmap.createBitmap(shareBitmap);
        } else {
            bitmap = ThumbnailUtils.extractThumbnail(player.snapshotBitmap, 100, 100);
        }


        //分享内容
        long currentPosition = CommonFunc.getPlayer() != null ? CommonFunc.getPlayer().getCurrentPosition() : 0;
        // Start time in seconds steps back by the duration from the current position, floored at
        // 0. At 95000 ms, duration 30 gives 65 and duration 120 gives 0.
        int startTime = currentPosition / 1000 < duration ? 0 : (int) (currentPosition / 1000 - duration);
        String content = null;
        String webTVReplayURL = UiFrameConfig.getValue("APP_Share_URL");

        // With no share URL configured, content stays null and the popup gets no link.
        if (!TextUtils.isEmpty(webTVReplayURL)) {
            content = webTVReplayURL + String.format(
                    "?pcode=%1$s,%2$s,%3$d,%4$d&ptype=0",
                    player.contentCode, "3",
                    startTime, duration);
        }

        //描述
        String shareDesc = StringResolver.getString(R.string.share_content_title) + StringResolver.getString(R.string.app_name);
        //分享
        SharePopupWindow sharePopupWindow = new SharePopupWindow(player.context, shareMessage, content, null, shareDesc, bitmap, null);
        sharePopupWindow.show(shareView);
    }
}
