/*
 * Receives the published-magazine list response. On success it rebuilds the fragment's magazines
 * from the JSON "message" array, each entry parsed by MagazineBean.parseJsonToBean. Both the
 * success and failure paths end with onRequestFinished.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MagazineLoadCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazinePublishedFragment fragment;

    MagazineLoadCallback(MagazinePublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        // pageNo advances on every successful return, before parsing, so it also counts a response
        // that later fails to parse.
        this.fragment.pageNo += 1;
        LogEx.d("MagazinePublishedFragment", "onDataReturn s = " + data);
        // The list is either created or emptied, so afterwards it holds only this response's
        // items, not a running total across pages.
        if (this.fragment.magazines == null) {
            this.fragment.magazines = new ArrayList();
        } else {
            this.fragment.magazines.clear();
        }
        try {
            JSONArray items = new JSONObject(data).getJSONArray("message");
            for (int i = 0; i < items.length(); i++) {
                // A JSONException stops the loop, but beans parsed before it stay. If the second
                // of three entries is not an object, only the first is kept.
                MagazineBean magazine = MagazineBean.parseJsonToBean(items.getJSONObject(i));
                this.fragment.magazines.add(magazine);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.fragment.onRequestFinished();
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("MagazinePublishedFragment", "onFailReturn i = " + errorCode + " s = " + errorMsg);
        this.fragment.onRequestFinished();
    }
}
