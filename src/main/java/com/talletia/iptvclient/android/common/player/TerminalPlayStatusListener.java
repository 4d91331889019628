/*
 * First step of the pre-playback device check. On return code "0" it asks for feature
 * authentication of "mixplayback" with authandorderlist set to "1" and hands the result to
 * FeatureAuthCallback. It also passes itself and the status data. Any other code starts playback
 * right away with the stored index, play info, extras and context.
 */
package com.talletia.iptvclient.android.common.player;

import android.content.Context;
import android.os.Bundle;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.mes.SDKPushMsgMgr;
import com.video.androidsdk.service.auth.FeatureAuthAndOrderListReq;
import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.iptvclient.android.common.player.model.PlayInfo;

class TerminalPlayStatusListener implements SDKPushMsgMgr.OnTerminalPlayStatusReturnListener {
    final PlayerActivity player;
    final int index;
    final PlayInfo playInfo;
    final Bundle extras;
    final Context context;

    TerminalPlayStatusListener(PlayerActivity player, int index, PlayInfo playInfo, Bundle extras, Context context) {
        this.player = player;
        this.index = index;
        this.playInfo = playInfo;
        this.extras = extras;
        this.context = context;
    }

    @Override
    public void onTerminalPlayStatusReturn(String returnCode, String errorMsg, String data) {
        LogEx.d(PlayerActivity.TAG, "response data::::" + data);
        if ("0".equals(returnCode)) {
            SDKAuthMgr mgr = new SDKAuthMgr();
            FeatureAuthAndOrderListReq req = new FeatureAuthAndOrderListReq();
            req.authandorderlist = "1";
            req.featurecode = "mixplayback";
            // Passing this lets the callback reach the player and play arguments held in these
            // fields; data carries the deviceinfo list whose active entries are counted there.
            mgr.doFeatureAuthAndOrderList(req, new FeatureAuthCallback(this, data));
        } else {
            LogEx.d(PlayerActivity.TAG, "progressPlay");
            player.progressPlay(index, playInfo, extras, context);
        }
    }
}
