/*
 * Lays out three players: cell 0 fills the left 66 percent of the width at full height, and cells
 * 1 and 2 stack in the right column, each half the height. The static cellOrder maps child
 * positions to these cells and is permuted by swapCells and moveCellToEnd.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ThreePaneLayout extends LayoutStrategy {

    private static ThreePaneLayout instance;

    public static ThreePaneLayout getInstance() {
        if (instance == null)
            instance = new ThreePaneLayout();
        // The static mapping is reset to [0,1,2] on every call, which discards earlier swaps.
        cellOrder = new int[3];
        cellOrder[0] = 0;
        cellOrder[1] = 1;
        cellOrder[2] = 2;
        return instance;
    }

    private ThreePaneLayout() {
    }

    @Override
    public int findCell(int x, int y, int w, int h) {
        // With w=1000 and h=600: x=500 gives 0, and x=800 gives 1 if y=200 or 2 if y=450. The
        // split at w*66/100 matches layoutChildren.
        if (x <= w * 66 / 100)
            return 0;
        else if (y <= h / 2)
            return 1;
        else
            return 2;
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
                child.layout(0, 0, w * 66 / 100, h);
                if (lp != null) {
                    lp.width = w * 66 / 100;
                    lp.height = h;
                }
            } else if (index == 1) {
                child.layout(w * 66 / 100, 0, w, h / 2);
                if (lp != null) {
                    // Integer division can make this one pixel narrower than the column's layout
                    // span: with w=1001 the column runs from 660 to 1001, but lp.width is 340.
                    lp.width = w * 34 / 100;
                    lp.height = h / 2;
                }
            } else if (index == 2) {
                child.layout(w * 66 / 100, h / 2, w, h);
                if (lp != null) {
                    lp.width = w * 34 / 100;
                    lp.height = h / 2;
                }
            }
        }
    }

    @Override
    public void swapCells(int current, int target) {
        // [0,1,2] with swapCells(0,2): the child in cell 2 takes cell 0 and child 0 takes cell 2,
        // giving [2,1,0].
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
        // [0,1,2] with moveCellToEnd(0) becomes [1,2,0]: the moved child ends up in the last slot,
        // index 2.
        if (current < cellOrder.length) {
            int src = cellOrder[current];
            for (int i = current; i < cellOrder.length - 1; i++) {
                cellOrder[i] = cellOrder[i + 1];
            }
            cellOrder[2] = src;
        }
    }
}
