/*
 * Passes every pull-down refresh to the fragment's resetAndSearch; the layout argument is not
 * used.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    
    private final SearchLiveFragment fragment;

    RefreshListener(SearchLiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout layout){
        fragment.resetAndSearch();
    }
}
