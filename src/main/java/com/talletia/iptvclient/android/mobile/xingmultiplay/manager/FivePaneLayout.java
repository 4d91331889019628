/*
 * Splits a container into one large left pane and four equal panes stacked on the right, and maps
 * a point (x, y) to a pane. The static cellOrder inherited from LayoutStrategy is shared by every
 * pane strategy and says which pane each child position shows. swapCells and moveCellToEnd
 * rearrange it, and layoutChildren applies it.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;

public class FivePaneLayout extends LayoutStrategy {

    private static FivePaneLayout instance = null;

    private FivePaneLayout() {

    }

    /**
     * Each call resets the shared cellOrder to 0..4, even when the instance already exists, so
     * earlier swaps are lost.
     */
    public static FivePaneLayout getInstance() {
        if (instance == null) {
            instance = new FivePaneLayout();
        }
        // 初始化cellOrder
        cellOrder = new int[] {
                0, 1, 2, 3, 4
        };
        return instance;
    }

    @Override
    public int findCell(int x, int y, int width, int height) {
        // The left 70% of the width is pane 0. With height 800, y up to 200 gives pane 1, up to
        // 400 gives 2, up to 600 gives 3, and anything larger gives 4. A boundary value goes to
        // the earlier pane because that test runs first.
        if (x <= width * 70 / 100) {
            return 0;
        }

        if (y <= height / 4) {
            return 1;
        } else if (y >= height / 4 && y <= height / 2) {
            return 2;
        } else if (y >= height / 2 && y <= height * 3 / 4) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public void layoutChildren(ViewGroup container, int width, int height) {

        for (int i = 0, len = container.getChildCount(); i < len; i++) {
            View child = container.getChildAt(i);
            RelativeLayout.LayoutParams childLp = (RelativeLayout.LayoutParams) child.getLayoutParams();
            int _cell;
            // Child i shows pane cellOrder[i], and children past the fifth are left unpositioned.
            if (i < cellOrder.length) {
                _cell = cellOrder[i];
            } else {
                break;
            }
            // Children without params are skipped, and the others must hold
            // RelativeLayout.LayoutParams or the cast throws. With width 1000 and height 800, pane
            // 0 spans (20,100)-(730,700), and the right panes span x 740-980 at 200 tall each. The
            // params receive the same sizes.
            if (childLp != null) {
                if (_cell == 0) {
                    child.layout(width / 50, height / 8, width * 73 / 100, height * 7 / 8);
                    childLp.width = width * 71 / 100;
                    childLp.height = height * 6 / 8;
                } else if (_cell == 1) {
                    child.layout(width * 74 / 100, 0, width * 98 / 100, height / 4);
                    childLp.width = width * 24 / 100;
                    childLp.height = height / 4;
                } else if (_cell == 2) {
                    child.layout(width * 74 / 100, height / 4, width * 98 / 100, height / 2);
                    childLp.width = width * 24 / 100;
                    childLp.height = height / 4;
                } else if (_cell == 3) {
                    child.layout(width * 74 / 100, height / 2, width * 98 / 100, height * 3 / 4);
                    childLp.width = width * 24 / 100;
                    childLp.height = height / 4;
                } else if (_cell == 4) {
                    child.layout(width * 74 / 100, height * 3 / 4, width * 98 / 100, height);
                    childLp.width = width * 24 / 100;
                    childLp.height = height / 4;
                }
            }

        }
    }

    @Override
    public void swapCells(int from, int to) {
        // from is a child position and to is a pane number. The child that showed pane to takes
        // from's old pane, so swapCells(3,0) turns {0,1,2,3,4} into {3,1,2,0,4}.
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
        // Moves the pane at position from to the last slot, index 4, and shifts the later entries
        // left, so moveCellToEnd(1) turns {0,1,2,3,4} into {0,2,3,4,1}.
        int _from = cellOrder[from];
        for (int i = from; i < cellOrder.length - 1; i++) {
            cellOrder[i] = cellOrder[i + 1];
        }
        cellOrder[4] = _from;
    }
}
