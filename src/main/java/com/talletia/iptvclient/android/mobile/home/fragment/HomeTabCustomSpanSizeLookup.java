/*
 * Span lookup for the custom tab's grid: footer positions of videoAdapter fill the whole row, and
 * every other position takes one column.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.support.v7.widget.GridLayoutManager;

class HomeTabCustomSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeTabCustomFragment fragment;
    final GridLayoutManager layoutManager;

    HomeTabCustomSpanSizeLookup(HomeTabCustomFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    // 需要整行显示的条目占满全部列
    @Override
    public int getSpanSize(int i) {
        // With a span count of 3, a footer gets 3 and each poster gets 1, so posters sit three to
        // a row.
        return fragment.videoAdapter.isFooterPosition(i) ? layoutManager.getSpanCount() : 1;
    }
}
