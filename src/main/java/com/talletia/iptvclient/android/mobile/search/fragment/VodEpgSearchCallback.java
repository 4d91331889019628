/*
 * Receives the answer to an EPG program search for SearchVodFragment. Code "0" parses the data
 * into the fragment; refreshUi runs in every case and loading is then cleared, which lets
 * VodLoadMoreListener request another page.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class VodEpgSearchCallback implements SDKSearchMgr.OnSearchProgramListByEPGReturnListener {
    final SearchVodFragment fragment;

    VodEpgSearchCallback(SearchVodFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSearchProgramListReturn(String returncode, String errormsg,
            String data) {
        LogEx.d("SearchVodFragment", "returncode : " + returncode + ", errormsg : " + errormsg + " , data : "
                + data);
        if (TextUtils.equals(returncode, "0")) {
            SearchVodFragment.parseResult(fragment, data);
        }
        // Runs on failure too, so the UI is refreshed even when nothing was parsed.
        fragment.refreshUi();
        fragment.loading = false;
    }
}
