/*
 * Puts half of space on each side of every tag, so neighbours end up space apart; for space 11
 * integer division gives 5 per side, 10 between tags.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.dragtag;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same gap (px) around every tag of the tag grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
