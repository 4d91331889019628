/*
 * Handles the EPG reply to AdvertisementManager.queryVodUrl. A reply whose returncode reads "0"
 * can lead to two independent actions: a shake-ad query when contentcode and ordercode are both
 * present, then playback when url is present. A failed request is only logged.
 */
package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.PlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

class VideoUrlQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final AdvertisementManager owner;

    VideoUrlQueryListener(AdvertisementManager advertisementManager) {
        this.owner = advertisementManager;
    }

    @Override
    public void onFailReturn(int errorCode, String message) {
        LogEx.d("ShowAdvertisment", "sdkQueryVideoPlayurl  onDataReturn,arg0= " + message
                + " ,arg1=" + errorCode);
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d("ShowAdvertisment", "sdkQueryVideoPlayurl onDataReturn,arg0= " + data);
        try {
            JSONObject mResultJsonObject = new JSONObject(data);
            // get throws when returncode is absent, and non-JSON data fails in the constructor.
            // Both cases land in the catch, and nothing further happens. toString lets a numeric 0
            // match as well as the string "0".
            String resultcode = mResultJsonObject.get("returncode").toString(); //returncode:0代表查询成功
            if (resultcode.equals("0")) {
                // Both keys must be present. The user id comes from the manager's UserProfile, and
                // this query is sent before playback starts.
                if (mResultJsonObject.has("contentcode")
                        && mResultJsonObject.has("ordercode")) {
                    String contentcode = mResultJsonObject
                            .getString("contentcode");
                    String orderCode = mResultJsonObject.getString("ordercode");
                    // 查询互动广告信息
                    owner.queryShakeAd(contentcode, orderCode, owner.dataManager.getUserId());
                }
                if (mResultJsonObject.has("url")) {
                    String url = mResultJsonObject.getString("url");
                    // Playback is started with the manager's Context, and the url is passed on
                    // unchanged.
                    new PlayerActivity().startPlay(url, 1, owner.context, "");
                }
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }
}
