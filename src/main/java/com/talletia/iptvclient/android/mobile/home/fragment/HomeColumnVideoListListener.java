/*
 * Handles the reply to a video-by-column query for HomeColumnFragment. Both outcomes clear
 * isLoading and set isPendingLoad. A successful reply records the page count and appends the
 * returned items to the fragment, and onLoadFinished then closes the load.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeColumnVideoListListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeColumnFragment fragment;

    HomeColumnVideoListListener(HomeColumnFragment homeColumnFragment) {
        this.fragment = homeColumnFragment;
    }

    public void onFailReturn(int arg1, String arg0) {
        LogEx.d("HomeColumnFragment", "sdkQueryVideoByColumnCode  onFailReturn,arg0= " + arg0 + " ,arg1=" + arg1);
        this.fragment.isLoading = false;
        this.fragment.isPendingLoad = true;
        this.fragment.onLoadFinished();
    }

    public void onDataReturn(String data) {
        LogEx.d("HomeColumnFragment", "queryVideoColumnListByCode onDataReturn=" + data);
        this.fragment.isLoading = false;
        this.fragment.isPendingLoad = true;
        // An empty or null reply skips onLoadFinished, unlike the failure path, which always calls
        // it.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                if (TextUtils.equals("0", json.optString("returncode"))) {
                    // five items per page, rounded up
                    this.fragment.totalPages = (json.optInt("totalcount") + 4) / 5;
                    JSONArray items = json.optJSONArray("item");
                    LogEx.d("HomeColumnFragment", "itemArray=" + items.length());
                    this.fragment.appendColumns(items);
                }
            } catch (Exception e) {
                LogEx.e("HomeColumnFragment", e.getMessage());
            }
            // Reached after success, after a non-zero return code and after a parse error alike.
            this.fragment.onLoadFinished();
        }
    }
}
