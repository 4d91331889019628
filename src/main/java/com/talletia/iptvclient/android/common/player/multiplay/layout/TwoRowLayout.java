/*
 * Lays out up to two full-width rows, each a third of the height, around the vertical middle. Each
 * child's row is read from the shared static cellOrder that the swap and move methods edit.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * <pre>
 *    from top to bottom : 1 1
 *    0
 *    1
 * </pre>
 */
public class TwoRowLayout extends LayoutStrategy {

    private static TwoRowLayout instance;
    public static TwoRowLayout getInstance(){
        if(instance == null)
            instance = new TwoRowLayout();
        // Every call resets cellOrder to {0,1}, dropping earlier swaps.
        cellOrder = new int[]{0, 1};
        return instance;
    }
    private TwoRowLayout(){}

    @Override
    public void swapCells(int src, int dest) {
        // With two cells, swapCells(0,1) on {0,1} exchanges them to {1,0}.
        int temp = cellOrder[src];
        for(int i=0;i<cellOrder.length;i++){
            if(cellOrder[i] == dest){
                cellOrder[i] = temp;
                break;
            }
        }
        cellOrder[src] = dest;

    }

    @Override
    public void moveCellToEnd(int index) {
        if(index < cellOrder.length) {
            // Index 0 turns {0,1} into {1,0}; indexes beyond the array are ignored.
            int temp = cellOrder[index];

            for (int i = index; i < cellOrder.length - 1; i++) {
                cellOrder[i] = cellOrder[i + 1];
            }
            cellOrder[1] = temp;
        }
    }

    @Override
    public int findCell(int x, int y, int width, int height) {
        int position;
        // The split is at height/2, with the middle line in row 0, e.g. for height 600, y 300 is
        // row 0 and y 301 is row 1.
        if(y <= height/2){//top--0
            position = 0;
        }else{
            position = 1;
        }

        return position;
    }


    @Override
    public void layoutChildren(ViewGroup parent, int parentWidth,int parentHeight) {
        int count = parent.getChildCount();
        for(int i=0;i<count;i++){
            View child = parent.getChildAt(i);
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)child.getLayoutParams();
            if(i >= cellOrder.length){//避免数组越界
                break;
            }
            int position = cellOrder[i];
            if(position == 0){//top--0
                // Height 600 places row 0 at 100..300 and row 1 at 300..500, leaving a sixth empty
                // above and below.
                child.layout(0, parentHeight/6, parentWidth, parentHeight/2);
                if(params != null){
                    params.width = parentWidth;
                    params.height = parentHeight/3;
                }
            }else if(position == 1){//bottom--1
                child.layout(0, parentHeight/2, parentWidth, parentHeight * 5/6);
                if(params != null){
                    params.width = parentWidth;
                    params.height = parentHeight/3;
                }
            }
        }
    }


}
