/*
 * Load-more handler for HomeTabCustomFragment. It requests the next page for the current column,
 * or stops further loading once the last page is passed.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.video.androidsdk.log.LogEx;

class HomeTabCustomLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    final HomeTabCustomFragment fragment;

    HomeTabCustomLoadMoreListener(HomeTabCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The bound is inclusive: page 3 with totalPages 3 is still requested.
        if (fragment.page <= fragment.totalPages) {
            // With an empty columnCode, this path sends no request and does not call
            // finishLoading.
            if (!TextUtils.isEmpty(fragment.columnCode)) {
                LogEx.d("HomeTabCustomFragment", "sdkQueryVideoByColumnCode for=" + fragment.page);
                fragment.requestPage(fragment.columnCode, fragment.page);
            }
        } else {
            fragment.finishLoading();
            refreshlayout.setNoMoreData(true);
        }
    }
}
