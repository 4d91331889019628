/*
 * Receives the result of an EPG-based program search. A "0" return code passes the data to
 * handleProgramList. Whatever the code, the loading indicator is then hidden and the loading flag
 * cleared, so another page can be requested.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class SearchVodEpgReturnListener implements SDKSearchMgr.OnSearchProgramListByEPGReturnListener {
    final SearchPlayVodFragment fragment;

    SearchVodEpgReturnListener(SearchPlayVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchProgramListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d("SearchPlayVodFragment", "returncode : " + returnCode + ", errormsg : " + errorMsg + " , data : " + data);
        if (TextUtils.equals(returnCode, "0")) {
            fragment.handleProgramList(data);
        }
        fragment.hideLoading();
        fragment.loading = false;
    }
}
