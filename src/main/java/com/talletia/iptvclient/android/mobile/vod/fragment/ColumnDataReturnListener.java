/*
 * Handles the HTTP reply for a column's card list: it parses the JSON body into CardBean objects
 * held in the fragment's cardList and then hands control back through onDataReady. Both the
 * success and failure callbacks clear the fragment's loading flag first and end with onDataReady,
 * so the fragment hears back on both paths.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.CardBean;

import org.json.JSONArray;
import org.json.JSONObject;

class ColumnDataReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PCTVideoColumnViewFragment fragment;

    ColumnDataReturnListener(PCTVideoColumnViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        fragment.loading = false;

        data = data.replace("\r\n", "");
        LogEx.d("PCTVideoColumnViewFragment", "PCT onDataReturn =" + data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.optString("code");
            // Only a code of "0000" replaces the cards; any other code leaves cardList as it was
            // when onDataReady runs.
            if (TextUtils.equals("0000", code)) {
                fragment.cardList.clear();
                fragment.cardAdapter.clearData();
                JSONObject messageJson = jsonObject.optJSONObject("message");
                // If message is absent, optJSONObject returns null and this call throws; the catch
                // logs it after the list has already been cleared.
                JSONArray jsonArray = messageJson.optJSONArray("content");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CardBean bean = CardBean.getBeanFromJson(jsonArray.optJSONObject(i));
                        fragment.cardList.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogEx.d("PCTVideoColumnViewFragment", "json parse error:" + e.getMessage());
        }

        fragment.onDataReady();
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        fragment.loading = false;
        LogEx.e("PCTVideoColumnViewFragment", "PCT onFailReturn errorcode=" + errorCode + " errorMsg=" + errorMsg);
        fragment.onDataReady();
    }
}
