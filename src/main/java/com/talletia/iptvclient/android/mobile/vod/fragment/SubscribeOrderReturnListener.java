/*
 * Collects the content codes the user has ordered into the fragment's subscribedColumns and then
 * refreshes the subscription adapter, so list rows and later taps can tell which programmes are
 * subscribed.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.OrderBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubscribeOrderReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final NewVodSubscribeFragment fragment;

    SubscribeOrderReturnListener(NewVodSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d("NewVodSubscribeFragment", "sdkQueryOrder onDataReturn = " + s);
        try {
            JSONObject json = new JSONObject(s);
            // Only a returncode of "0" adds codes; entries OrderBean cannot build are skipped, and
            // nothing is removed from the collection here.
            if ("0".equals(json.optString("returncode"))) {
                JSONArray jsonArray = json.optJSONArray("data");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OrderBean orderBean = OrderBean.fromJson(jsonObject);
                        if (null != orderBean) {
                            fragment.subscribedColumns.add(orderBean.getContentCode());
                        }
                    }
                }
            }
            // The adapter is refreshed after a success, another return code, a JSON error or a
            // failed request alike, so rows redraw in each of these cases.
            fragment.subscribeAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.subscribeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d("NewVodSubscribeFragment", "onFailReturn i = " + i + "  s = " + s);
        fragment.subscribeAdapter.notifyDataSetChanged();
    }
}
