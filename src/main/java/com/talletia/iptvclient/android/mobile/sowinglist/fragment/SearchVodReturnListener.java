/*
 * Receives the result of a keyword program search and handles it the same way as the EPG search
 * listener. On return code "0" the data goes to handleProgramList. Then, whatever the code,
 * loading is hidden and the loading flag cleared.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class SearchVodReturnListener implements SDKSearchMgr.OnSearchProgramListReturnListener {
    final SearchPlayVodFragment fragment;

    SearchVodReturnListener(SearchPlayVodFragment fragment) {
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
