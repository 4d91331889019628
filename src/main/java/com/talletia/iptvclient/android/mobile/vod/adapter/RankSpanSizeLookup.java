/*
 * Maps each position of a RankGridAdapter to a column span by asking the adapter for its view
 * type, so the split between full rows and grid cells is defined in one place.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.support.v7.widget.GridLayoutManager;

class RankSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RankGridAdapter adapter;

    RankSpanSizeLookup(RankGridAdapter rankGridAdapter) {
        this.adapter = rankGridAdapter;
    }

    // List items span three columns, grid items one
    @Override
    public int getSpanSize(int position) {
        // Positions 0 to 2 return 3 and all others return 1; in a three-column grid, a ranking of
        // five fills three full rows and then two cells of one row.
        switch (adapter.getItemViewType(position)) {
            case 1:
                return 3;
            default:
                return 1;
        }
    }
}
