/*
 * Handles the reply to a plain program search: on return code "0" it parses the data into the
 * fragment's results and goes on to load favorites, or shows the empty view when nothing was found
 * or any other code comes back.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class SearchProgramCallback implements SDKSearchMgr.OnSearchProgramListReturnListener {
    final SearchLiveFragment fragment;

    SearchProgramCallback(SearchLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchProgramListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d("SearchLiveFragment", "returncode : " + returnCode + ", errormsg : " + errorMsg + " , data : " + data);
        if (TextUtils.equals(returnCode, "0")) {
            this.fragment.parseSearchResults(data);
            // An empty result list skips the favorite lookup, so only isSearching gates the
            // handler's refresh.
            if (this.fragment.searchResults.size() == 0) {
                this.fragment.showEmptyView();
                // Cleared before sending, since the handler ignores message 0 while this flag is
                // set.
                this.fragment.isSearching = false;
                this.fragment.refreshHandler.sendEmptyMessage(0);
                return;
            }
            this.fragment.loadFavoriteChannels();
            return;
        }
        this.fragment.showEmptyView();
        this.fragment.isSearching = false;
        this.fragment.refreshHandler.sendEmptyMessage(0);
    }
}
