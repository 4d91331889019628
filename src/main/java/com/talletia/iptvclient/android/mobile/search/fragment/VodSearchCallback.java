/*
 * Receives the answer to a program-list search for SearchVodFragment. Code "0" parses the data
 * into the fragment; refreshUi runs in every case and loading is then cleared, which lets
 * VodLoadMoreListener request another page.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class VodSearchCallback implements SDKSearchMgr.OnSearchProgramListReturnListener {
    final SearchVodFragment fragment;

    VodSearchCallback(SearchVodFragment fragment) {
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
