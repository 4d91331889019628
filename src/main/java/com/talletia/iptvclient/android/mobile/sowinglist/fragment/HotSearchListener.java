/*
 * Receives the hot-search reply from SDKSearchMgr. On return code "0" it reads the "itemlist"
 * array from the JSON data and appends each item's string form to the fragment's hotList. It then
 * refreshes the hot-list adapter and view whatever the outcome.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

import org.json.JSONArray;
import org.json.JSONObject;

class HotSearchListener implements SDKSearchMgr.OnSearchHotListReturnListener{
    final SearchPlayListFragment fragment;

    HotSearchListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchHotListReturn(String returncode, String errormsg, String data) {
        LogEx.d("SearchFragmentNew", "returncode : " + returncode
                + ", errormsg : " + errormsg + ", data : " + data);
        if (TextUtils.equals(returncode, "0")) {
            JSONArray itemList;
            try {
                // Items are added without clearing hotList first, so entries from earlier replies
                // remain. If parsing fails partway, items added before the failure are kept and
                // the error is logged.
                itemList = new JSONObject(data).getJSONArray("itemlist");
                for (int i = 0; i < itemList.length(); ++i) {
                    fragment.hotList.add(itemList.get(i).toString());
                }
            } catch (Exception e) {
                LogEx.e("SearchFragmentNew", e.getMessage());
            }
        }
        // This step runs for failed codes and parse errors too, so the view shows whatever hotList
        // holds at that point.
        if (fragment.hotAdapter != null) {
            fragment.hotAdapter.notifyDataSetChanged();
        }
        fragment.refreshHotView();
    }
}
