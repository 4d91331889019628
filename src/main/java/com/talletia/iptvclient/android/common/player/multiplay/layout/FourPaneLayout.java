/*
 * Stacks up to four players: two full-width rows, each a third of the height, then two half-width
 * cells sharing a row a sixth high, with an empty twelfth above and below. The static cellOrder
 * maps each child position to its cell. layoutChildren reads it, findCell maps a touch to a cell,
 * and swapCells and moveCellToEnd permute it.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class FourPaneLayout extends LayoutStrategy {

    private static FourPaneLayout instance;

    public static FourPaneLayout getInstance() {
        if (instance == null)
            instance = new FourPaneLayout();
        // cellOrder is static, so every getInstance call resets it to identity (child i in cell i)
        // and drops earlier swaps.
        cellOrder = new int[4];
        cellOrder[0] = 0;
        cellOrder[1] = 1;
        cellOrder[2] = 2;
        cellOrder[3] = 3;
        return instance;
    }

    private FourPaneLayout() {
    }

    @Override
    public int findCell(int x, int y, int w, int h) {
        // With h=1200 and w=720: y=300 gives 0, y=800 gives 1, and y=1000 gives 2 if x=200 or 3 if
        // x=500. The empty top strip maps to 0 and the empty bottom strip maps to 2 or 3.
        if (y <= h * 5 / 12)
            return 0;
        else if (y <= h * 9 / 12)
            return 1;
        else if (x <= w / 2)
            return 2;
        else
            return 3;
    }

    @Override
    public void layoutChildren(ViewGroup parent, int w, int h) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            // Children past the array length are not positioned.
            if (i >= cellOrder.length)
                break;

            int index = cellOrder[i];
            if (index == 0) {
                // With h=1200, cell 0 spans y 100 to 500, cell 1 spans 500 to 900, and cells 2 and
                // 3 span 900 to 1100. The lp sizes mirror these bounds for the parent's next
                // layout pass.
                child.layout(0, h / 12, w, h * 5 / 12);
                if (lp != null) {
                    lp.width = w;
                    lp.height = h / 3;
                }
            } else if (index == 1) {
                child.layout(0, h * 5 / 12, w, h * 9 / 12);
                if (lp != null) {
                    lp.width = w;
                    lp.height = h / 3;
                }
            } else if (index == 2) {
                child.layout(0, h * 9 / 12, w / 2, h * 11 / 12);
                if (lp != null) {
                    lp.width = w / 2;
                    lp.height = h / 6;
                }
            } else if (index == 3) {
                child.layout(w / 2, h * 9 / 12, w, h * 11 / 12);
                if (lp != null) {
                    lp.width = w / 2;
                    lp.height = h / 6;
                }
            }
        }
    }

    @Override
    public void swapCells(int current, int target) {
        // Order [0,1,2,3] with swapCells(2,0): child 0 takes cell 2 and child 2 takes cell 0,
        // giving [2,1,0,3]. If no child holds target, only child current changes.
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
        // Later entries shift up one slot and the moved one goes last (index 3): [0,1,2,3] with
        // current 1 becomes [0,2,3,1]. A current at or past the length is ignored.
        if (current < cellOrder.length) {
            int src = cellOrder[current];
            for (int i = current; i < cellOrder.length - 1; i++) {
                cellOrder[i] = cellOrder[i + 1];
            }
            cellOrder[3] = src;
        }
    }
}
