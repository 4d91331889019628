/*
 * Receives the ad XML from the SDK's OnRChannelAdsReturnListener callback. A null or empty reply
 * starts playback at once; any other reply is parsed into an AdsResult and passed to the activity.
 * The return code and error message are only logged.
 */
package com.talletia.iptvclient.android.common.player;

import android.text.TextUtils;

import com.video.androidsdk.ad.SDKAdAPI;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.model.AdsResult;

class TvodAdsReturnListener implements SDKAdAPI.OnRChannelAdsReturnListener {
    final PlayerActivity owner;

    TvodAdsReturnListener(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRChannelAdsReturn(int returncode, String errorMsg,
                                    String dataXml) {
        LogEx.i(PlayerActivity.TAG, "queryTvoDAds(): returncode = " + returncode + "errorMsg = " + errorMsg + "dataXml is " + dataXml);
/* 广告服务器未配置广告，终端继续播放 */
        if (TextUtils.isEmpty(dataXml)) {
            LogEx.d(PlayerActivity.TAG, " skipToPlayer!" );
            owner.startPlay();
        } else {
            AdsResult result = (AdsResult) new AdXmlParser().parseXML(dataXml);
            owner.handleAdsResult(result);
        }
    }
}
