/*
 * Loads the hot search words. On return code "0", each entry of the response's "itemlist" array is
 * appended to the fragment's hotWords as a string. On every path, including errors, the hot
 * adapter is notified if present and hot visibility is updated.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchHotListener implements SDKSearchMgr.OnSearchHotListReturnListener {
    final MagazineSearchAddFragment fragment;

    SearchHotListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchHotListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d("SearchFragmentNew", "returncode : " + returnCode + ", errormsg : " + errorMsg + ", data : " + data);
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONArray words = new JSONObject(data).getJSONArray("itemlist");
                for (int i = 0; i < words.length(); i++) {
                    this.fragment.hotWords.add(words.get(i).toString());
                }
            } catch (Exception e) {
                // A parse error is logged and leaves any words added before it in place.
                LogEx.e("SearchFragmentNew", e.getMessage());
            }
        }
        if (this.fragment.hotAdapter != null) {
            this.fragment.hotAdapter.notifyDataSetChanged();
        }
        this.fragment.updateHotVisibility();
    }
}
