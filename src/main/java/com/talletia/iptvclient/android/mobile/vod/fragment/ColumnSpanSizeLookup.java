/*
 * Tells the grid how many columns each adapter position takes, asking the fragment's
 * sectionAdapter which positions are footers.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.support.v7.widget.GridLayoutManager;

class ColumnSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final VideoColumnViewFragment fragment;
    final GridLayoutManager layoutManager;

    ColumnSpanSizeLookup(VideoColumnViewFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    // Header items span the full row
    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, a footer position returns 3 and fills its row, while every other
        // item returns 1.
        return fragment.sectionAdapter.isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
