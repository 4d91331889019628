/*
 * Stacks up to three children as full-width rows, each a third of the height, reading each child's
 * row from the shared static cellOrder. It also offers swap, move-to-end and hit-test edits of
 * that array.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * <pre>
 *    从上到下 1 1 1，每个占1/3
 *    0
 *    1
 *    2
 * </pre>
 */
public class ThreeRowLayout extends LayoutStrategy {

    private static ThreeRowLayout instance;
    public static ThreeRowLayout getInstance(){
        if(instance == null)
            instance = new ThreeRowLayout();
        // Each call resets cellOrder to {0,1,2}, dropping any order left by this or another
        // layout.
        cellOrder = new int[]{0, 1, 2};
        return instance;
    }
    private ThreeRowLayout(){}

    @Override
    public void swapCells(int src, int dest) {
        // Example: {2,0,1} with swapCells(0,1): child 2 held row 1 and receives row 2, and child 0
        // moves to row 1, giving {1,0,2}.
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
        // Indexes past the array are ignored; index 0 turns {0,1,2} into {1,2,0}.
        if(index < cellOrder.length) {
            int temp = cellOrder[index];

            for (int i = index; i < cellOrder.length - 1; i++) {
                cellOrder[i] = cellOrder[i + 1];
            }
            cellOrder[2] = temp;
        }
    }

    @Override
    public int findCell(int x, int y, int width, int height) {
        int position;
        // Height 900 gives limits of 300 and 600, and each boundary belongs to the upper row: y
        // 300 is row 0 and y 301 is row 1.
        if(y <= height/3){//上--0
            position = 0;
        }else if(y <= height * 2/3){  //中--1
            position = 1;
        }else {
            position = 2;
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
            // Bounds are set even when params are null; only the params' size update needs them.
            if(position == 0){//上--0
                child.layout(0, 0, parentWidth, parentHeight/3);
                if(params != null){
                    params.width = parentWidth;
                    params.height = parentHeight/3;
                }
            }else if(position == 1){//中
                child.layout(0, parentHeight/3, parentWidth, parentHeight * 2/3);
                if(params != null){
                    params.width = parentWidth;
                    params.height = parentHeight/3;
                }
            }else if(position == 2){//下
                child.layout(0, parentHeight * 2/3, parentWidth, parentHeight);
                if(params != null){
                    params.width = parentWidth;
                    params.height = parentHeight/3;
                }
            }
        }
    }


}
