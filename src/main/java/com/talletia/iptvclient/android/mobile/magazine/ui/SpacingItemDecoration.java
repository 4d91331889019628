/*
 * RecyclerView decoration that pads every item by the same spacing on its left and right sides,
 * with no vertical offset.
 */
package com.talletia.iptvclient.android.mobile.magazine.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both sides are padded, so two neighbouring items end up 2 × spacing apart, while the
        // outer edges get only one spacing.
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
