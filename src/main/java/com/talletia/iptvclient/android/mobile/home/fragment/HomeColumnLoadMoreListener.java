/*
 * Handles load-more from the SmartRefreshLayout for HomeColumnFragment. It requests the current
 * page while pages remain, and otherwise marks the list as complete.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.video.androidsdk.log.LogEx;

class HomeColumnLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final HomeColumnFragment fragment;

    HomeColumnLoadMoreListener(HomeColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The comparison is inclusive: with totalPages 3, page 3 is still requested and only
        // pageIndex 4 ends loading. This listener never advances pageIndex itself.
        if (fragment.pageIndex <= fragment.totalPages) {
            // With an empty column code no request is made, and onLoadFinished is not called on
            // this path.
            if (!TextUtils.isEmpty(fragment.columnCode)) {
                LogEx.d("HomeColumnFragment", "sdkQueryVideoByColumnCode for=" + fragment.pageIndex);
                fragment.loadVideoPage(fragment.columnCode, fragment.pageIndex);
            }

        } else {
            fragment.onLoadFinished();
            // The no-more-data flag is set on the layout and, when an adapter exists, on the
            // adapter too, so both stop offering more.
            refreshlayout.setNoMoreData(true);//全部数据加载完毕
            if (fragment.adapter != null) {
                fragment.adapter.setNoMoreData(true);
            }
        }
    }
}
