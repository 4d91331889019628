/*
 * Splits a container into one large left pane and three equal panes stacked on the right with
 * small gaps, and maps a point (x, y) to a pane. Pane order lives in the static cellOrder
 * inherited from LayoutStrategy and shared with the other strategies. The swap and move methods
 * rewrite it, and layoutChildren applies it.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;

public class FourPaneLayout extends LayoutStrategy {

    private static FourPaneLayout instance = null;

    private FourPaneLayout() {

    }

    /**
     * Resets the shared cellOrder to 0..3 on every call, even when the instance already exists.
     */
    public static FourPaneLayout getInstance() {
        if (instance == null) {
            instance = new FourPaneLayout();
        }
        // 初始化cellOrder
        cellOrder = new int[] {
                0, 1, 2, 3
        };
        return instance;
    }

    @Override
    public int findCell(int x, int y, int width, int height) {
        // The left 70% of the width is pane 0. With height 1000, y up to 346 gives pane 1 and y
        // from 367 to 633 gives pane 2. Anything else gives pane 3, including y from 347 to 366.
        if (x <= width * 70 / 100) {
            return 0;
        }

        if (y <= height * 9 / 25 - height / 70) {
            return 1;
        } else if (y >= height * 9 / 25 + height / 140
                && y <= height * 16 / 25 - height / 140) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void layoutChildren(ViewGroup container, int width, int height) {

        for (int i = 0, len = container.getChildCount(); i < len; i++) {
            View child = container.getChildAt(i);
            RelativeLayout.LayoutParams childLp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            int _cell;
            // Child i shows pane cellOrder[i], and extra children are left unpositioned.
            if (i < cellOrder.length) {
                _cell = cellOrder[i];
            } else {
                break;
            }

            // With width 1000 and height 1000, pane 0 spans (20,125)-(730,875). The right panes
            // span x 740-980 with tops at 80, 367 and 654, each 266 tall, and the params receive
            // the same sizes.
            if (childLp != null) {
                if (_cell == 0) {
                    child.layout(width / 50, height / 8, width * 73 / 100, height * 7 / 8);
                    childLp.width = width * 71 / 100;
                    childLp.height = height * 6 / 8;
                } else if (_cell == 1) {
                    child.layout(width * 74 / 100, height * 2 / 25, width * 98 / 100, height * 9
                            / 25 - height / 70);
                    childLp.width = width * 24 / 100;
                    childLp.height = height * 7 / 25 - height / 70;
                } else if (_cell == 2) {
                    child.layout(width * 74 / 100, height * 9 / 25 + height / 140, width * 98 / 100,
                            height * 16 / 25 - height / 140);
                    childLp.width = width * 24 / 100;
                    childLp.height = height * 7 / 25 - height / 70;
                } else if (_cell == 3) {
                    child.layout(width * 74 / 100, height * 16 / 25 + height / 70, width * 98 / 100,
                            height * 23 / 25);
                    childLp.width = width * 24 / 100;
                    childLp.height = height * 7 / 25 - height / 70;
                }
            }

        }
    }

    @Override
    public void swapCells(int from, int to) {
        // Gives the child that showed pane to the old pane of from, then gives from pane to, so
        // swapCells(2,0) turns {0,1,2,3} into {2,1,0,3}.
        int _fromCell = cellOrder[from];
        for (int i = 0; i < cellOrder.length; i++) {
            if (cellOrder[i] == to) {
                // 找到to所对应的位置，将原来的cell移给to
                cellOrder[i] = _fromCell;
                break;
            }
        }
        cellOrder[from] = to;
    }

    @Override
    public void moveCellToEnd(int from) {
        // Moves the pane at position from to index 3, the last slot, and shifts the later entries
        // left, so moveCellToEnd(0) turns {0,1,2,3} into {1,2,3,0}.
        int _from = cellOrder[from];
        for (int i = from; i < cellOrder.length - 1; i++) {
            cellOrder[i] = cellOrder[i + 1];
        }
        cellOrder[3] = _from;
    }
}
