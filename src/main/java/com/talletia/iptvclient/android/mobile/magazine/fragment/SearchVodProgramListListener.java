/*
 * Handles the keyword program search response the same way as the EPG listener: it parses on "0",
 * refreshes the empty view, then clears hasSearched so load-more can run again.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class SearchVodProgramListListener implements SDKSearchMgr.OnSearchProgramListReturnListener {
    final MagazineSearchVodFragment fragment;

    SearchVodProgramListListener(MagazineSearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchProgramListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d("SearchVodFragment", "returncode : " + returnCode + ", errormsg : " + errorMsg + " , data : " + data);
        if(TextUtils.equals(returnCode, "0")){
            fragment.parseResult(data);
        }
        fragment.updateEmptyView();
        fragment.hasSearched = false;
    }
}
