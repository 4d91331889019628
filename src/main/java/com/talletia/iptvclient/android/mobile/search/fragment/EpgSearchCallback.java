/*
 * Handles the reply to an EPG-based program search: on return code "0" it parses the data into the
 * fragment's results and either moves on to loading favorites or, when nothing was found, shows
 * the empty view, as it does for any other code.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

class EpgSearchCallback implements SDKSearchMgr.OnSearchProgramListByEPGReturnListener {
    final SearchLiveFragment fragment;

    EpgSearchCallback(SearchLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchProgramListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d("SearchLiveFragment", "returncode : " + returnCode + ", errormsg : " + errorMsg + " , data : " + data);
        // Only the exact string "0" counts as success; a null code fails.
        if (TextUtils.equals(returnCode, "0")) {
            this.fragment.parseSearchResults(data);
            if (this.fragment.searchResults.size() == 0) {
                this.fragment.showEmptyView();
                // The flag is cleared before the message is sent because the handler ignores
                // message 0 while a search is marked running.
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
