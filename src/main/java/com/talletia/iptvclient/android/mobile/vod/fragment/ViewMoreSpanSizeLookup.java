/*
 * Sizes grid cells for the more-videos list. The footer spans the whole row and every other item
 * takes one span; for example, with a span count of 3 the footer covers 3 columns.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.support.v7.widget.GridLayoutManager;

class ViewMoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ViewMoreVideosFragment fragment;

    ViewMoreSpanSizeLookup(ViewMoreVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (this.fragment.adapter.isFooterPosition(position)) return fragment.spanConfig.getSpanCount();
        return 1;
    }
}
