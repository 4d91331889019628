/*
 * Handles the result of an EPG-based program search. A "0" return code hands the data to
 * parseResult. The empty view is refreshed every time, and hasSearched is cleared so
 * SearchVodLoadMoreListener can request the next page.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class SearchVodEpgListListener implements SDKSearchMgr.OnSearchProgramListByEPGReturnListener {
    final MagazineSearchVodFragment fragment;

    SearchVodEpgListListener(MagazineSearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchProgramListReturn(String returnCode,
                                          String errorMsg, String data) {
        LogEx.d("SearchVodFragment", "returncode : " + returnCode + ", errormsg : "
                + errorMsg + " , data : " + data);
        if (TextUtils.equals(returnCode, "0")) {
            fragment.parseResult(data);
        }
        fragment.updateEmptyView();
        // Cleared after both success and error codes; if it stayed true, every later load-more
        // gesture would be ignored.
        fragment.hasSearched = false;
    }
}
