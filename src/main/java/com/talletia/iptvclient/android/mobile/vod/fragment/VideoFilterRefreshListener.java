/*
 * Load-more handler for the filter screen that chooses the next request by mode. In douban mode it
 * loads doubanPage while that page is at most doubanMaxPage. In column mode it loads columnPage
 * while that page is at most columnMaxPage. Past the last page it marks the layout as having no
 * more data and ends loading; douban mode also shows a completion toast.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * 筛选页 请求下一页，全部加载完成后不再请求
 */
class VideoFilterRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final VideoFilterFragment filterFragment;

    VideoFilterRefreshListener(VideoFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (filterFragment.isDouban) {
            if (filterFragment.doubanPage <= filterFragment.doubanMaxPage) {
                //调用豆瓣接口
                if (!TextUtils.isEmpty(filterFragment.columnCode)) {
                    LogEx.d(VideoFilterFragment.TAG, "sdkQueryTopDoubanList for=" + filterFragment.doubanPage);
                    filterFragment.loadDoubanTop(filterFragment.doubanPage);
                }
            } else {
                refreshlayout.setNoMoreData(true);
                filterFragment.finishLoading();
                ToastHelper.getInstance().show(R.string.load_data_complete);
            }
        } else {
            // Example: columnPage 3 with columnMaxPage 2 falls to the else branch and ends paging.
            if (filterFragment.columnPage <= filterFragment.columnMaxPage) {
                //按栏目筛选查询
                if (!TextUtils.isEmpty(filterFragment.columnCode)) {
                    LogEx.d(VideoFilterFragment.TAG, "sdkQueryVideoByColumnCode for=" + filterFragment.columnPage);
                    filterFragment.loadFilter(filterFragment.columnPage);
                }
            } else {
                refreshlayout.setNoMoreData(true);
                filterFragment.finishLoading();
            }
        }
    }
}
