/*
 * Sets span sizes for the grid in HomeDefaultMoreFragment: the adapter's footer fills a whole row,
 * and every other item takes one cell.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.support.v7.widget.GridLayoutManager;

class HomeMoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeDefaultMoreFragment fragment;
    final GridLayoutManager layoutManager;

    HomeMoreSpanSizeLookup(HomeDefaultMoreFragment homeDefaultMoreFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = homeDefaultMoreFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With a 3-span grid the footer gets 3 and a regular item gets 1; the span count is read
        // on each call, so it follows later changes.
        return this.fragment.adapter.isFooterPosition(position) ? this.layoutManager.getSpanCount() : 1;
    }
}
