/*
 * Tells the grid layout how many columns each item takes: 3 for items flagged full-span, 1
 * otherwise.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.support.v7.widget.GridLayoutManager;

/**
 * 横向GridView中每项所占列数
 */
class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    private final HomeHorizontalView owner;

    GridSpanSizeLookup(HomeHorizontalView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position)
    {
        // Positions index displayedChannels, which must match the adapter's items.
        return owner.displayedChannels.get(position).isFullSpan() ? 3 : 1;
    }

}
