/*
 * Lays out up to four children as one wide left cell (66% of the width) and three stacked right
 * cells. It reads the shared static cellOrder, where cellOrder[i] is the cell of child i, and
 * swaps, moves and hit-testing all edit or read that array.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * <pre>
 *    左边一个大窗口占66%宽度，右边三个小窗口竖排
 * </pre>
 */
public class LeftMainLayout extends LayoutStrategy {

    private static LeftMainLayout instance;
    public static LeftMainLayout getInstance(){
        if(instance == null)
            instance = new LeftMainLayout();
        // Every call resets cellOrder to four identity entries, discarding earlier swaps by any
        // layout.
        cellOrder = new int[]{0, 1, 2, 3};
        return instance;
    }
    private LeftMainLayout(){}

    @Override
    public void swapCells(int src, int dest) {
        // Example: {0,1,2,3} with swapCells(1,3): child 3 takes cell 1 and child 1 takes cell 3,
        // giving {0,3,2,1}.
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
            // Removes the entry and appends it: {0,1,2,3} with index 0 becomes {1,2,3,0}, matching
            // the child that bringToFront moves last.
            int temp = cellOrder[index];

            for (int i = index; i < cellOrder.length - 1; i++) {
                cellOrder[i] = cellOrder[i + 1];
            }
            cellOrder[3] = temp;
        }
    }

    @Override
    public int findCell(int x, int y, int width, int height) {
        int position;
        // Boundaries go to the lower cell: width 1000 puts x 660 in cell 0; with height 900, y 300
        // is cell 1 and y 600 is cell 2.
        if(x <= width * 66/100){//左边--0
                position = 0;
        }else{//右边
            if (y <= height/3){//右上
                position = 1;
            }else if (y <= height * 2/3){//右中
                position = 2;
            }else{  //右下
                position = 3;
            }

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
            // A child with null params is skipped entirely; otherwise its bounds are set and the
            // params copy the cell size.
            if(params != null){
                if(position == 0){//左边
                    child.layout(0, 0, parentWidth * 66 / 100, parentHeight);
                    params.width = parentWidth * 66 / 100;
                    params.height = parentHeight;
                }else if(position == 1){//右上
                    child.layout(parentWidth * 66 / 100, 0, parentWidth, parentHeight/3);
                    params.width = parentWidth * 34 / 100;
                    params.height = parentHeight/3;
                }else if(position == 2){//右中
                    child.layout(parentWidth * 66 / 100, parentHeight/3, parentWidth, parentHeight * 2/3);
                    params.width = parentWidth * 34 / 100;
                    params.height = parentHeight/3;
                }else if(position == 3){//右下
                    child.layout(parentWidth * 66 / 100, parentHeight * 2/3, parentWidth, parentHeight);
                    params.width = parentWidth * 34 / 100;
                    params.height = parentHeight/3;
                }
            }
        }
    }


}
