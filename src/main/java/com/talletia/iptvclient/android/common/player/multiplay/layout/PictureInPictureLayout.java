/*
 * Shows one player full-size in cell 0 and another in cell 1, a quarter-size window at the right
 * edge in the lower half. The static cellOrder maps child positions to these two cells and is
 * permuted by swapCells and moveCellToEnd.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PictureInPictureLayout extends LayoutStrategy {

    private static PictureInPictureLayout instance;

    public static PictureInPictureLayout getInstance() {
        if (instance == null)
            instance = new PictureInPictureLayout();
        // The static mapping is reset to [0,1] on every call, which discards earlier swaps.
        cellOrder = new int[2];
        cellOrder[0] = 0;
        cellOrder[1] = 1;
        return instance;
    }

    private PictureInPictureLayout() {
    }

    /**
     * The bounds are strict and match the small window: with w=1000 and h=800, x must lie strictly
     * between 750 and 1000 and y strictly between 440 and 640. Points on its edge, or anywhere
     * else, give cell 0.
     */
    @Override
    public int findCell(int x, int y, int w, int h) {
        // cell 1 is the small window laid out in layoutChildren
        if ((w * 3 / 4 < x) && (x < w) && (y > h * 3 / 4 - h / 5) && y < h * 3 / 4 - h / 5 + h / 4)
            return 1;
        return 0;
    }

    @Override
    public void layoutChildren(ViewGroup parent, int w, int h) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            if (i >= cellOrder.length)
                break;

            int index = cellOrder[i];
            if (index == 0) {
                child.layout(0, 0, w, h);
                if (lp != null) {
                    lp.width = w;
                    lp.height = h;
                }
            } else if (index == 1) {

                // The small window is w/4 wide and h/4 tall, right-aligned, with its top at 3h/4 -
                // h/5; with w=1000 and h=800 it spans x 750 to 1000 and y 440 to 640.
                if (lp != null) {
                    lp.width = w / 4;
                    lp.height = h / 4;
                }
                child.layout(w * 3 / 4, h * 3 / 4 - h / 5, w, h * 3 / 4 - h / 5 + h / 4);
            }
        }
    }

    @Override
    public void swapCells(int current, int target) {
        // With two cells, swapCells(0,1) turns [0,1] into [1,0], so the two players trade the full
        // and small windows.
        int src = cellOrder[current];
        for (int i = 0; i < cellOrder.length; i++) {
            if (cellOrder[i] == target) {
                cellOrder[i] = src;
                break;
            }
        }
        cellOrder[current] = target;
    }

    @Override
    public void moveCellToEnd(int current) {
        // moveCellToEnd(0) turns [0,1] into [1,0]; moving index 1, which is already last, leaves
        // the order unchanged.
        if (current < cellOrder.length) {
            int src = cellOrder[current];
            for (int i = current; i < cellOrder.length - 1; i++) {
                cellOrder[i] = cellOrder[i + 1];
            }
            cellOrder[1] = src;
        }
    }
}
