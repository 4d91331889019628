/*
 * Places up to three children: cell 0 is centred on the top half, and cells 1 and 2 split the
 * bottom half. Positions come from the shared static cellOrder that the swap and move methods
 * edit.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * <pre>
 *   上方一个居中，下方左右两个
 *      0
 *    1   2
 * </pre>
 */
public class TopSplitLayout extends LayoutStrategy {

    private static TopSplitLayout instance;
    public static TopSplitLayout getInstance(){
        if(instance == null)
            instance = new TopSplitLayout();
        // Calling getInstance resets cellOrder to {0,1,2}, so fetching it discards any reordering.
        cellOrder = new int[]{0, 1, 2};
        return instance;
    }
    private TopSplitLayout(){}

    @Override
    public void swapCells(int src, int dest) {
        // Example: {0,1,2} with swapCells(1,2): child 2 takes cell 1 and child 1 takes cell 2,
        // giving {0,2,1}.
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
        // Out-of-range indexes are ignored; index 1 turns {0,1,2} into {0,2,1}.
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
        // Any point in the top half is cell 0, including the empty margins beside the centred
        // cell; below it, x <= width/2 picks cell 1.
        if(y <= height/2){//顶部
            position = 0;
        }else{
            if(x <= width/2)
                position = 1;
            else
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

            if(position == 0){//上
                // Width 800 places the top cell from 200 to 600, half the width, centred.
                child.layout(parentWidth /4, 0, parentWidth * 3 / 4, parentHeight/2);
                // Params are only updated when present; the bounds above are set regardless.
                if(params != null){
                    params.width = parentWidth/2;
                    params.height = parentHeight/2;
                }
            }else if(position == 1){//左下
                child.layout(0, parentHeight/2, parentWidth/2, parentHeight);
                if(params != null){
                    params.width = parentWidth/2;
                    params.height = parentHeight/2;
                }
            }else if(position == 2){//右下
                child.layout(parentWidth/2, parentHeight/2, parentWidth, parentHeight);
                if(params != null){
                    params.width = parentWidth/2;
                    params.height = parentHeight/2;
                }
            }
        }
    }


}
