/*
 * Handles the reply to the home page content query for HomeDefaultFragment. Both outcomes first
 * clear isRequesting and set isLastPage, and both end with onLoadFinished. On code "0000" the card
 * list is emptied and refilled from message.content, one CardBean per entry. Any other code, or a
 * parse error, leaves the existing cards in place.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.CardBean;

import org.json.JSONArray;
import org.json.JSONObject;

class HomePctDetailListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeDefaultFragment fragment;

    HomePctDetailListener(HomeDefaultFragment homeDefaultFragment) {
        this.fragment = homeDefaultFragment;
    }

    public void onDataReturn(String data) {
        this.fragment.isRequesting = false;
        this.fragment.isLastPage = true;
        try {
            // CRLF pairs are removed from the text before it is logged and parsed.
            data = data.replace("\r\n", "");
            LogEx.d("HomeDefaultFragment", "query HomePct detail info onDataReturn=" + data);
            JSONObject json = new JSONObject(data);
            if (TextUtils.equals("0000", json.optString("code"))) {
                this.fragment.cardList.clear();
                // The adapter is notified while the list is empty, before any new card is added.
                this.fragment.adapter.notifyDataSetChanged();
                JSONArray contentArray = json.optJSONObject("message").optJSONArray("content");
                // A missing content array leaves the list empty instead of failing.
                if (contentArray != null) {
                    for (int i = 0; i < contentArray.length(); i++) {
                        this.fragment.cardList.add(CardBean.getBeanFromJson(contentArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogEx.d("HomeDefaultFragment", "json parse error:" + e.getMessage());
        }
        this.fragment.onLoadFinished();
    }

    public void onFailReturn(int returncode, String returnmsg) {
        this.fragment.isRequesting = false;
        this.fragment.isLastPage = true;
        LogEx.e("HomeDefaultFragment", "PCT onFailReturn errorcode=" + returncode + " errorMsg=" + returnmsg);
        this.fragment.onLoadFinished();
    }
}
