/*
 * Span lookup for the local recommend grid: the adapter's footer positions fill the whole row, and
 * all other positions take one column.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.support.v7.widget.GridLayoutManager;

class HomeTabLocalRecommendSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeTabLocalRecommendFragment fragment;
    final GridLayoutManager layoutManager;

    HomeTabLocalRecommendSpanSizeLookup(HomeTabLocalRecommendFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    // 需要整行显示的条目占满全部列
    @Override
    public int getSpanSize(int position) {
        // The span count is read from the layout manager on each call, so a footer keeps spanning
        // the full row even if the column count changes.
        return fragment.adapter.isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
