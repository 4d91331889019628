/*
 * Handles the reply to a column filter query for HomeColumnFragment. Every path first clears
 * isLoading and sets isPendingLoad. A reply with returncode "0" and a non-empty columncode array
 * starts paging at page 1 through loadVideoPage, for the column code given at construction. An
 * empty reply, another return code, a missing or empty array, a JSON error or a network failure
 * all fall back to showColumnView.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeColumnFilterReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeColumnFragment fragment;
    final String columnCode;

    HomeColumnFilterReturnListener(HomeColumnFragment columnFragment, String column) {
        this.fragment = columnFragment;
        this.columnCode = column;
    }

    public void onDataReturn(String datas) {
        // Both flags are set before any parsing, so the fragment's load state is settled even when
        // the reply is unusable.
        this.fragment.isLoading = false;
        this.fragment.isPendingLoad = true;
        if (TextUtils.isEmpty(datas)) {
            LogEx.w("HomeColumnFragment", "mvideo column return data is empty.");
            this.fragment.showColumnView();
        } else {
            try {
                LogEx.d("HomeColumnFragment", "mvideo sdkQueryVideoFilter =" + datas);
                JSONObject json = new JSONObject(datas);
                if (TextUtils.equals("0", json.optString("returncode"))) {
                    // The array's entries are never read here; only whether it has any decides
                    // between loading videos and showing the column view.
                    JSONArray items = json.optJSONArray("columncode");
                    if (items != null && items.length() > 0) {
                        // Reset to 1 so the fragment's pageIndex matches the page actually
                        // requested next.
                        this.fragment.pageIndex = 1;
                        this.fragment.loadVideoPage(this.columnCode, this.fragment.pageIndex);
                    } else {
                        this.fragment.showColumnView();
                    }
                } else {
                    this.fragment.showColumnView();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogEx.w("HomeColumnFragment", "get getcolumn error");
                this.fragment.showColumnView();
            }
        }
    }

    /**
     * A network failure ends the same way as a bad reply: flags settled, failure logged, column
     * view shown.
     */
    public void onFailReturn(int returnCode, String returnMsg) {
        this.fragment.isLoading = false;
        this.fragment.isPendingLoad = true;
        LogEx.w("HomeColumnFragment", "getcolumn onFailReturn,returncode:" + returnCode + ",returnmsg:" + returnMsg);
        this.fragment.showColumnView();
    }
}
