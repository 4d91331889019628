/*
 * Handles pull-up load-more for SearchLiveFragment. Unless a load is already running, it moves to
 * the next page and fetches it with the online search when a search server domain is set, or with
 * the EPG search otherwise.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    
    private final SearchLiveFragment fragment;

    LoadMoreListener(SearchLiveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout layout){
        if(!fragment.loading){
            // pageNo goes up before the bound check. With totalPages 3 and pageNo 3, pageNo
            // becomes 4, no request is made and the footer is marked as having no more data.
            fragment.pageNo++;
            if(fragment.totalPages >= fragment.pageNo){
                if(!TextUtils.isEmpty(fragment.serverDomain))
                    fragment.searchOnline();
                else
                    fragment.searchByEpg();
            }else{
                layout.finishLoadMoreWithNoMoreData();
                layout.setNoMoreData(true);
            }
        }
    }
}
