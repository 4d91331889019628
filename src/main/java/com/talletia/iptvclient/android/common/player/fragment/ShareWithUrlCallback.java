/*
 * Builds and shows a share popup for a channel program once a record duration is picked. The title
 * fills a configured template with the player's shareTitle, or else uses the title or subtitle
 * view text with a string resource. The image is the poster or a bundled drawable. The link adds
 * channel code, program code and program times to a configured base URL.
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

class ShareWithUrlCallback implements RecordDurationDialog.RecordDurationCallback {
    final  SinglePlayerFragment player;
    final  View shareView;

    ShareWithUrlCallback(SinglePlayerFragment player, View shareView) {
        this.player = player;
        this.shareView = shareView;
    }

    @Override
    public void onDurationSelected(int duration) {
        //分享图片
        Bitmap shareBitmap = player.posterBitmap == null ? BitmapFactory.decodeResource(player.context.getResources(),
                R.drawable.share_img) : player.posterBitmap;


        String shareMessage;
        String shareMessageStr = UiFrameConfig.getValue("Share_Video_Title");
        // The template is used only if shareTitle is already set; otherwise shareTitle is reset
        // from the views, which changes the player's field.
        if (!TextUtils.isEmpty(player.shareTitle) && !TextUtils.isEmpty(shareMessageStr) && shareMessageStr.contains("$CONTENTNAME$")) {
            shareMessage = String.format(shareMessageStr.replace("$CONTENTNAME$",
                    "%1$s"), player.shareTitle);
        } else {


            player.shareTitle = (String) player.titleView.getText();
            // Subtitle text is used only when the title text is empty.
            if (TextUtils.isEmpty(player.shareTitle)) player.shareTitle = (String) player.subtitleView.getText();


            shareMessage = String.format(player.getString(R.string.share_message), player.shareTitle);
        }
        //分享内容
        long currentPosition = CommonFunc.getPlayer() != null ? CommonFunc.getPlayer().getCurrentPosition() : 0;
        // Start time in seconds, floored at 0: at 40000 ms, duration 60 gives 0 and duration 10
        // gives 30.
        int startTime = currentPosition / 1000 < duration ? 0 : (int) (currentPosition / 1000 - duration);
        String content = null;
        String timeShiftURL = UiFrameConfig.getValue("APP_Share_URL");

        // No configured URL leaves content null, so the popup has no link.
        if (!TextUtils.isEmpty(timeShiftURL)) {
            content = timeShiftURL + String.format(
                    "?pcode=%1$s,%2$s,%3$d,%4$d,%5$s,%6$s,%7$s&ptype=0",
                    player.channelCode, "2",
                    startTime, duration, player.programCode, player.programBeginTime, player.programEndTime);
        }
        //描述
        String shareDesc = StringResolver.getString(R.string.share_content_title) +StringResolver.getString(R.string.app_name);
        LogEx.d("PlayerFragment", "shareURL=" + content);
        //分享
        SharePopupWindow sharePopupWindow = new SharePopupWindow(player.context, shareMessage, content, null, shareDesc, shareBitmap, null);
        sharePopupWindow.show(shareView);
    }
}
