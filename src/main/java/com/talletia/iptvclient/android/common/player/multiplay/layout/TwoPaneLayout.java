/*
 * Splits the area into two full-height halves, cell 0 on the left and cell 1 on the right. The
 * static cellOrder maps child positions to cells and is permuted by swapCells and moveCellToEnd.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TwoPaneLayout extends LayoutStrategy {

    private static TwoPaneLayout instance;

    public static TwoPaneLayout getInstance() {
        if (instance == null)
            instance = new TwoPaneLayout();
        // The static mapping is reset to [0,1] on every call, which discards earlier swaps.
        cellOrder = new int[2];
        cellOrder[0] = 0;
        cellOrder[1] = 1;
        return instance;
    }

    private TwoPaneLayout() {
    }

    @Override
    public int findCell(int x, int y, int w, int h) {
        // A touch exactly on the midline, x = w/2, counts as the left cell.
        if (x <= w / 2)
            return 0;
        else
            return 1;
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
            // The null check also guards the layout call, so a child whose params are null is not
            // positioned at all.
            if (lp != null) {
                if (index == 0) {
                    // With w=1080 the halves span 0 to 540 and 540 to 1080; with w=1081 the right
                    // span is 541 pixels while lp.width stays 540.
                    child.layout(0, 0, w / 2, h);
                    lp.width = w / 2;
                    lp.height = h;
                } else if (index == 1) {
                    child.layout(w / 2, 0, w, h);
                    lp.width = w / 2;
                    lp.height = h;
                }
            }
        }
    }

    @Override
    public void swapCells(int current, int target) {
        // [0,1] with swapCells(1,0) becomes [1,0]: child 0 takes cell 1 and child 1 takes cell 0.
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
        // moveCellToEnd(0) turns [0,1] into [1,0]; moving index 1, which is already last, changes
        // nothing.
        if (current < cellOrder.length) {
            int src = cellOrder[current];
            for (int i = current; i < cellOrder.length - 1; i++) {
                cellOrder[i] = cellOrder[i + 1];
            }
            cellOrder[1] = src;
        }
    }
}
