/*
 * Receives the answer to an EPG program search for SearchTvodFragment. Code "0" parses the data
 * into the fragment; the UI is updated in every case and loading is then cleared, which lets
 * TvodLoadMoreListener request another page.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class TvodEpgSearchCallback implements SDKSearchMgr.OnSearchProgramListByEPGReturnListener {
    final SearchTvodFragment fragment;

    TvodEpgSearchCallback(SearchTvodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchProgramListReturn(String returncode, String errormsg,
            String data) {
        LogEx.d(SearchTvodFragment.TAG, "returncode : " + returncode + ", errormsg : " + errormsg + " , data : "
                + data);
        if (TextUtils.equals(returncode, "0")) {
            SearchTvodFragment.parseResult(fragment, data);
        }
        // Runs on failure too, so the list and refresh layout are updated even when nothing was
        // parsed.
        fragment.updateUi();
        fragment.loading = false;
    }
}
