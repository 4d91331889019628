/*
 * Loads the next page of a column's videos when the user scrolls past the end, and switches
 * load-more off once the page count is passed.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.video.androidsdk.log.LogEx;

class VideoColumnLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final VideoColumnViewFragment fragment;

    VideoColumnLoadMoreListener(VideoColumnViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is the page passed to the query: with pageCount 3, index 3 still requests,
        // while index 4 ends paging.
        if (fragment.pageIndex <= fragment.pageCount) {
            if (!TextUtils.isEmpty(fragment.columnCode)) {
                LogEx.d("VideoColumnViewFragment", "sdkQueryVideoByColumnCode for=" + fragment.pageIndex);
                fragment.sdkQueryVideoByColumn(fragment.columnCode,fragment.pageIndex);
            }
        } else {
            fragment.finishLoading();
            fragment.footerAdapter.setNoMoreData(true);
            fragment.footerAdapter.setEnableLoadMore(false);
            // Only a loadMoreMode of "1" tells the end listener that paging is over.
            if (TextUtils.equals(fragment.loadMoreMode,"1")){
                if (null != fragment.endListener)
                    fragment.endListener.onLoadMoreEnd(true);
            }
        }
    }
}
