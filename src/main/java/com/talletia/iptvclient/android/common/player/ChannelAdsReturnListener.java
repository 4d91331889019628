/*
 * Receives the channel ad query result. A null or empty ad XML lets the activity start playback at
 * once; any other XML is parsed into an AdsResult and passed to the activity.
 */
package com.talletia.iptvclient.android.common.player;

import android.text.TextUtils;

import com.video.androidsdk.ad.SDKAdAPI;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.model.AdsResult;

class ChannelAdsReturnListener implements SDKAdAPI.OnChannelAdsReturnListener {
    final PlayerActivity owner;

    ChannelAdsReturnListener(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onChannelAdsReturn(int returncode, String errorMsg, String dataXml) {
        LogEx.i(PlayerActivity.TAG, "queryTvAds(): returncode = " + returncode + "errorMsg = " + errorMsg + "dataXml = " + dataXml);
        /* 广告服务器未配置广告，终端继续播放 */
        if (TextUtils.isEmpty(dataXml)) {
            LogEx.d(PlayerActivity.TAG, " skipToPlayer!" );
            owner.startPlay();
        } else {
            // The cast relies on the parser returning an AdsResult for this XML.
            AdsResult result = (AdsResult) new AdXmlParser().parseXML(dataXml);
            owner.handleAdsResult(result);
        }
    }
}
