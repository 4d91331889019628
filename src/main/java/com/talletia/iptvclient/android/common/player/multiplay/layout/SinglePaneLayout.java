/*
 * Gives the first child the whole w by h area. cellOrder holds a single entry, so layoutChildren
 * positions no other child and every touch maps to cell 0.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SinglePaneLayout extends LayoutStrategy {

    private static SinglePaneLayout instance;

    public static SinglePaneLayout getInstance() {
        if (instance == null)
            instance = new SinglePaneLayout();
        // The static mapping is reset to [0] on every call.
        cellOrder = new int[1];
        cellOrder[0] = 0;
        return instance;
    }

    private SinglePaneLayout() {
    }

    @Override
    public int findCell(int x, int y, int w, int h) {
        return 0; //always return 0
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
            }
        }
    }

    @Override
    public void swapCells(int index, int target) {
        // Only index 0 exists, so swapCells(0,0) leaves [0] unchanged, and an index above 0 throws
        // ArrayIndexOutOfBoundsException.
        int src = cellOrder[index];
        for (int i = 0; i < cellOrder.length; i++) {
            if (cellOrder[i] == target) {
                cellOrder[i] = src;
                break;
            }
        }
        cellOrder[index] = target;
    }

    @Override
    public void moveCellToEnd(int current) {
        // With one entry the loop body never runs and the last slot is index 0, so moving 0 leaves
        // [0] unchanged; larger values are ignored.
        if (current < cellOrder.length) {
            int src = cellOrder[current];
            for (int i = current; i < cellOrder.length - 1; i++) {
                cellOrder[i] = cellOrder[i + 1];
            }
            cellOrder[0] = src;
        }
    }
}
