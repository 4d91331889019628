/*
 * Gives the grid's span size per adapter position: positions the column view's adapter reports as
 * footers get the layout manager's full span count, e.g. 3 in a three-column grid, and all others
 * 1.
 */
package com.talletia.iptvclient.android.mobile.vod.ui.columnview;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final VideoColumnView columnView;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(VideoColumnView columnView, GridLayoutManager layoutManager) {
        this.columnView = columnView;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Full-span items take the whole row, all others a single cell
        return columnView.adapter.isFooterPosition(position) ? layoutManager.getSpanCount() : 1;
    }
}
