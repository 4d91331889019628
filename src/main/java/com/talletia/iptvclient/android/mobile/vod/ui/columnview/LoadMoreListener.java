/*
 * Handles the load-more gesture of the column view's refresh layout by asking it for the next page
 * while pages remain, using the pageNo and totalPages fields that the column view and
 * VodSearchListener keep.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.video.androidsdk.log.LogEx;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    final VideoColumnView columnView;

    LoadMoreListener(VideoColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Once pageNo passes totalPages, e.g. page 4 of 3, loading ends and the layout is told
        // there is no more data; an empty column code requests nothing.
        if(columnView.pageNo <= columnView.totalPages){
            if(!TextUtils.isEmpty(columnView.columnCode)) {
                LogEx.d("VideoColumnView", "sdkQueryVideoByColumnCode for=" + columnView.pageNo);
                columnView.loadPage(columnView.columnCode, columnView.pageNo);
            }
        } else {
            columnView.onLoadFinished();
            refreshlayout.setNoMoreData(true);
        }
    }   
}
