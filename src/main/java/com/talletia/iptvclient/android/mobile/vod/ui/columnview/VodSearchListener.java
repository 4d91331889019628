/*
 * Receives the VOD search reply for the column view: on result code "0" it parses the JSON, sets
 * the page count and hands the data array over to be appended, and in every case it then ends the
 * loading state.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONArray;
import org.json.JSONObject;

class VodSearchListener implements SDKVodMgr.OnVodSearchListReturnListener {

    final VideoColumnView columnView;

    VodSearchListener(VideoColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public void onVodSearchListReturn(String resultCode, String resultMsg, String data) {
        LogEx.d("VideoColumnView", "onVodSearchListReturn , data : " + data);

        if(TextUtils.equals(resultCode,"0")){
            try {
                JSONObject result = new JSONObject(data);
                int totalCount = result.optInt("totalcount");
                // 24 items per page
                columnView.totalPages = (totalCount + 23) / 24;

                JSONArray personal = result.optJSONArray("data");
                columnView.appendVodItems(personal);
            } catch (Exception e){
                e.printStackTrace();
                LogEx.e("VideoColumnView",e.getMessage());
            }
        }

        // Runs after failure codes and parse errors too, not only after a successful page.
        columnView.onLoadFinished();
    }
}
