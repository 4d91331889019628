/*
 * Parses the today-watch prevue HTTP response into TodayWatchPrevueBean entries and appends them
 * to the fragment's watchList. It then has the fragment group them by hour. Both the success and
 * the failure callbacks end in groupByHour, so the fragment regroups whatever watchList already
 * holds even when nothing new was added.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.TodayWatchPrevueBean;

import org.json.JSONArray;
import org.json.JSONObject;

class TodayWatchPrevueDataListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final TodayWatchPrevueListFragment fragment;

    TodayWatchPrevueDataListener(TodayWatchPrevueListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String jsonStringResponse) {
        LogEx.d(TodayWatchPrevueListFragment.TAG, "onDataReturn  " + jsonStringResponse);
        //设置资源
        try {
            // A malformed body, a missing "code", or a "result" that is not an array throws and is
            // caught below. Beans added before the error stay in watchList.
            JSONObject jsonObject = new JSONObject(jsonStringResponse);
            String responseCode = jsonObject.getString("code");
            // Only code "0000" counts as success. Any other code adds nothing.
            if (responseCode.equals("0000")) {
                // "message" is read as a string and parsed again, so it works whether it arrives
                // as JSON text or as a nested object.
                JSONObject messageObject = new JSONObject(jsonObject.getString("message"));
                JSONArray resultArray = messageObject.getJSONArray("result");
                // Entries are appended without clearing watchList first, so a repeated load adds
                // to earlier results.
                for (int i = 0; i < resultArray.length(); i++) {
                    TodayWatchPrevueBean bean = new TodayWatchPrevueBean();
                    JSONObject obj = resultArray.getJSONObject(i);
                    // optString returns an empty string for a missing field, so a bean may carry
                    // empty codes or times.
                    bean.setCpCode(obj.optString("cpcode"));
                    bean.setCpName(obj.optString("cpname"));
                    bean.setLangType(obj.optString("langtype"));
                    bean.setMediaServices(obj.optString("mediaservices"));
                    bean.setColumnCode(obj.optString("columncode"));
                    bean.setColumnName(obj.optString("columnname"));
                    bean.setPrevueCode(obj.optString("prevuecode"));
                    bean.setPrevueName(obj.optString("prevuename"));
                    bean.setChannelCode(obj.optString("channelcode"));
                    bean.setChannelName(obj.optString("channelname"));
                    bean.setUtcStartTime(obj.optString("utcstarttime"));
                    bean.setUtcEndTime(obj.optString("utcendtime"));
                    bean.setFileName(obj.optString("filename"));
                    fragment.watchList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits after the catch, so grouping runs whether or not parsing succeeded.
        fragment.groupByHour();
    }

    @Override
    public void onFailReturn(int httpReturnCode, String errorMsg) {
        LogEx.d(TodayWatchPrevueListFragment.TAG, "onFailReturn returncode : " + httpReturnCode + " , errormsg : " + errorMsg);
        fragment.groupByHour();
    }
}
