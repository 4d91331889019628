/*
 * Callback for the SDK VOD detail request that decides whether playback continues or is capped. On
 * return code "0" it walks each entry of the JSON "data" array and its optional "productlist". A
 * product whose name contains "VIP" marks the fragment as VIP. For vod types "10" and "14" the
 * trial condition then chooses limitWatchTime over continuePlay. Each entry also stores its
 * telecom code and protection flag, and other vod types continue playing directly.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ControlPlayerFragment内部class
 *
 */
class VodDetailWithUrlListener implements SDKVodMgr.OnVodDetailWithUrlReturnListener {
    final ControlPlayerFragment controlFragment;

    VodDetailWithUrlListener(ControlPlayerFragment fragment) {
        controlFragment = fragment;
    }

    public void onVodDetailWithUrlReturn(String returnCode, String errMsg, String json) {
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray listData = jsonObject.getJSONArray("data");

               for (int k = 0;k<listData.length();k++){
                   JSONObject result = listData.getJSONObject(k);
                   if (result.has("productlist")){
                       JSONArray productList = result.getJSONArray("productlist");
                       for (int i =0;i<productList.length();i++){
                           JSONObject product = productList.getJSONObject(i);
                           String productname = product.optString("productname");
                           // optString returns a non-null string even when the key is missing, so
                           // only the "VIP" substring decides this branch.
                           if (productname != null && productname.contains("VIP")) {
                               controlFragment.vipFlag = "1";
                               // Trial rule: vodType "10" or "14", trialMode non-zero and
                               // totalDuration above canWatchTime. With totalDuration 600 and
                               // canWatchTime 300 this calls limitWatchTime(300); otherwise
                               // playback continues.
                               if ((controlFragment.vodType.equals("10")||controlFragment.vodType.equals("14"))&&controlFragment.trialMode!=0&& controlFragment.totalDuration> controlFragment.canWatchTime){
                                   controlFragment.limitWatchTime(controlFragment.canWatchTime);
                               } else {
                                   controlFragment.continuePlay();
                               }
                               // Stops scanning this entry's products after the first VIP match.
                               break;
                           }else if ((controlFragment.vodType.equals("10")||controlFragment.vodType.equals("14"))&&controlFragment.trialMode!=0&& controlFragment.totalDuration> controlFragment.canWatchTime){
                               controlFragment.limitWatchTime(controlFragment.canWatchTime);
                           }
                       }
                   }
                   // These fields are overwritten on each entry, so the last entry's values
                   // remain; optString yields an empty string when a key is absent.
                   controlFragment.telecomCode = result.optString("telecomcode");
                   controlFragment.isProtection = result.optString("isprotection");

                   // For vod types other than "10" and "14", continuePlay runs once per data
                   // entry.
                   if (!(controlFragment.vodType.equals("10")||controlFragment.vodType.equals("14"))) {
                       controlFragment.continuePlay();
                   }
               }


            } catch (Exception e) {
                // Parse errors are only logged; a non-"0" return code is ignored without logging.
                LogEx.e("VOPlayControlFragment", e.getMessage());
            }
        }
    }
}
