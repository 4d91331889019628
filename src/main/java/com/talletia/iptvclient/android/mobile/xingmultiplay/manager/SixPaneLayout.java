/*
 * Splits a container into one large left pane and five equal panes stacked on the right, and maps
 * a point (x, y) to a pane. Pane order lives in the static cellOrder inherited from LayoutStrategy
 * and shared with the other strategies. swapCells and moveCellToEnd change it, and layoutChildren
 * applies it.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;

public class SixPaneLayout extends LayoutStrategy {

    private static SixPaneLayout instance = null;

    private SixPaneLayout() {

    }

    /**
     * Every call resets the shared cellOrder to 0..5, losing earlier swaps.
     */
    public static SixPaneLayout getInstance() {
        if (instance == null) {
            instance = new SixPaneLayout();
        }
        // 初始化cellOrder
        cellOrder = new int[] {
                0, 1, 2, 3, 4, 5
        };
        return instance;
    }

    @Override
    public int findCell(int x, int y, int width, int height) {
        // The left 79% of the width is pane 0, wider than the 70% split in the smaller layouts.
        // With height 1000, y up to 200 gives pane 1, up to 400 gives 2, up to 600 gives 3, up to
        // 800 gives 4, and anything larger gives 5.
        if (x <= width * 79 / 100) {
            return 0;
        }

        if (y <= height / 5) {
            return 1;
        } else if (y >= height / 5 && y <= height * 2 / 5) {
            return 2;
        } else if (y >= height * 2 / 5 && y <= height * 3 / 5) {
            return 3;
        } else if (y >= height * 3 / 5 && y <= height * 4 / 5) {
            return 4;
        } else {
            return 5;
        }
    }

    @Override
    public void layoutChildren(ViewGroup container, int w, int h) {

        for (int i = 0, len = container.getChildCount(); i < len; i++) {
            View child = container.getChildAt(i);
            RelativeLayout.LayoutParams childLp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            int _cell;
            // Child i shows pane cellOrder[i], and children past the sixth are left unpositioned.
            if (i < cellOrder.length) {
                _cell = cellOrder[i];
            } else {
                break;
            }

            // With w 1000 and h 600, pane 0 spans (20,50)-(780,550), 760 by 500. The right panes
            // span x 790-980 at 120 tall each, and the params receive the same sizes.
            if (childLp != null) {
                if (_cell == 0) {
                    child.layout(w / 50, h / 12, w * 78 / 100, h * 11 / 12);
                    childLp.width = w * 76 / 100;
                    childLp.height = h * 10 / 12;
                } else if (_cell == 1) {
                    child.layout(w * 79 / 100, 0, w * 98 / 100, h / 5);
                    childLp.width = w * 19 / 100;
                    childLp.height = h / 5;
                } else if (_cell == 2) {
                    child.layout(w * 79 / 100, h / 5, w * 98 / 100, h * 2 / 5);
                    childLp.width = w * 19 / 100;
                    childLp.height = h / 5;
                } else if (_cell == 3) {
                    child.layout(w * 79 / 100, h * 2 / 5, w * 98 / 100, h * 3 / 5);
                    childLp.width = w * 19 / 100;
                    childLp.height = h / 5;
                } else if (_cell == 4) {
                    child.layout(w * 79 / 100, h * 3 / 5, w * 98 / 100, h * 4 / 5);
                    childLp.width = w * 19 / 100;
                    childLp.height = h / 5;
                } else if (_cell == 5) {
                    child.layout(w * 79 / 100, h * 4 / 5, w * 98 / 100, h);
                    childLp.width = w * 19 / 100;
                    childLp.height = h / 5;
                }
            }

        }
    }

    @Override
    public void swapCells(int from, int to) {
        // from is a child position and to is a pane number. The child that showed pane to takes
        // from's old pane, so swapCells(5,0) turns {0,1,2,3,4,5} into {5,1,2,3,4,0}.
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
        // Moves the pane at position from to index 5, the last slot, and shifts the later entries
        // left, so moveCellToEnd(2) gives {0,1,3,4,5,2}.
        int _from = cellOrder[from];
        for (int i = from; i < cellOrder.length - 1; i++) {
            cellOrder[i] = cellOrder[i + 1];
        }
        cellOrder[5] = _from;
    }
}
