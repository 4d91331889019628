package com.talletia.iptvclient.android.mobile.search.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshListener implements com.scwang.smartrefresh.layout.b.c {
    
    private final SearchLiveFragment fragment;

    RefreshListener(SearchLiveFragment paramSearchLiveFragment){
        fragment = paramSearchLiveFragment;
    }

    @Override
    public void a_(RefreshLayout layout){
        // Pull-to-refresh starts over from page 1 with the current keyword.
        fragment.resetAndSearch();
    }
}
