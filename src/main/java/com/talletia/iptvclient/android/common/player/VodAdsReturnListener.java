/*
 * Receives the VoD ad query reply. With a null or empty XML the activity starts playback directly;
 * otherwise a new AdXmlParser turns the XML into an AdsResult for the activity to handle. The
 * return code only goes to the debug log.
 */
package com.talletia.iptvclient.android.common.player;

import android.text.TextUtils;

import com.video.androidsdk.ad.SDKAdAPI;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.model.AdsResult;

class VodAdsReturnListener implements SDKAdAPI.OnVoDAdsReturnListener {
    final PlayerActivity owner;

    VodAdsReturnListener(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onVoDAdsReturn(int returncode, String errorMsg, String dataxml) {
        LogEx.d(PlayerActivity.TAG, "queryVoDAds():returncode = " + returncode + "errorMsg = " + errorMsg + "dataXml = " + dataxml);

        //广告服务器未配置广告，终端继续播放
        if (TextUtils.isEmpty(dataxml)) {
            LogEx.d(PlayerActivity.TAG, " skipToPlayer!" );
            owner.startPlay();
        } else {
            AdsResult result = (AdsResult) new AdXmlParser().parseXML(dataxml);
            owner.handleAdsResult(result);
        }
    }
}
