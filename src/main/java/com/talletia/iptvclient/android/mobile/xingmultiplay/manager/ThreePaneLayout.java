/*
 * Splits a container into a large left pane and two right panes with a gap between them, and maps
 * a point (x, y) to a pane. The static cellOrder inherited from LayoutStrategy, shared with the
 * other strategies, gives each child position its pane.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;

public class ThreePaneLayout extends LayoutStrategy {

    private static ThreePaneLayout instance = null;

    private ThreePaneLayout() {

    }

    /**
     * Resets the shared cellOrder to 0..2 on every call.
     */
    public static ThreePaneLayout getInstance() {
        if (instance == null) {
            instance = new ThreePaneLayout();
        }
        // 初始化cellOrder
        cellOrder = new int[] {
                0, 1, 2
        };
        return instance;
    }

    @Override
    public int findCell(int x, int y, int width, int height) {
        // The left 70% of the width is pane 0. On the right, y up to half the height gives pane 1,
        // and larger y gives pane 2.
        if (x <= width * 70 / 100) {
            return 0;
        }

        if (y <= height / 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void layoutChildren(ViewGroup container, int width, int height) {

        for (int i = 0, len = container.getChildCount(); i < len; i++) {
            View child = container.getChildAt(i);
            RelativeLayout.LayoutParams childLp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            int _cell;
            if (i < cellOrder.length) {
                _cell = cellOrder[i];
            } else {
                break;
            }
            // With width 1000 and height 800, pane 0 spans (20,100)-(700,700). Pane 1 spans
            // (710,100)-(980,384) and pane 2 spans (710,416)-(980,700), each 270 by 284, and the
            // params get the same sizes.
            if (childLp != null) {
                if (_cell == 0) {
                    child.layout(width / 50, height / 8, width * 70 / 100, height * 7 / 8);
                    childLp.width = width * 68 / 100;
                    childLp.height = height * 6 / 8;
                } else if (_cell == 1) {
                    child.layout(width * 71 / 100, height / 8, width * 98 / 100, height / 2
                            - height / 50);
                    childLp.width = width * 27 / 100;
                    childLp.height = height * 3 / 8 - height / 50;
                } else if (_cell == 2) {
                    child.layout(width * 71 / 100, height / 2 + height / 50, width * 98 / 100,
                            height * 7 / 8);
                    childLp.width = width * 27 / 100;
                    childLp.height = height * 3 / 8 - height / 50;
                }
            }

        }
    }

    @Override
    public void swapCells(int from, int to) {
        // Gives from pane to, and the child that held pane to gets from's old pane, so
        // swapCells(1,0) turns {0,1,2} into {1,0,2}.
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
        // Moves the pane at position from to index 2, the last slot, so moveCellToEnd(0) turns
        // {0,1,2} into {1,2,0}.
        int _from = cellOrder[from];
        for (int i = from; i < cellOrder.length - 1; i++) {
            cellOrder[i] = cellOrder[i + 1];
        }
        cellOrder[2] = _from;
    }
}
