/*
 * Gives grid span sizes for the filter list. Positions the adapter flags as page-count or
 * no-more-data rows take the layout manager's full span count, so they fill a row; every other
 * item takes one column.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * 筛选页 列表每项所占列数
 */
class VideoFilterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final VideoFilterFragment filterFragment;

    VideoFilterSpanSizeLookup(VideoFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // 这两种位置占满整行
        if (filterFragment.adapter.isPageCountEqual(position) || filterFragment.adapter.isNoMoreDataViewNeedShow(position)) {
            return filterFragment.layoutManager.getSpanCount();
        }
        // 其余均为1
        return 1;
    }
}
