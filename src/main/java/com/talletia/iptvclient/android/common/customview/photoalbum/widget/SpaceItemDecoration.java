/*
 * Adds a gap of space pixels on all four sides of every item, so two neighbouring cells end up 2 ×
 * space apart while the outer cells sit space from the list edge.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same gap around every cell of the grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
