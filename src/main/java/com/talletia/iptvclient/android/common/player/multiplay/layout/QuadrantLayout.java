/*
 * Arranges up to four children in a 2x2 grid of equal quarters, reading each child's cell from the
 * shared static cellOrder. It also provides swap, move-to-end and hit-test edits on that array.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * <pre>
 *    2x2方式布局
 *    0 1
 *    2 3
 * </pre>
 *
 */
public class QuadrantLayout extends LayoutStrategy {

    private static QuadrantLayout instance;
    public static QuadrantLayout getInstance(){
        if(instance == null){
            instance= new QuadrantLayout();
        }
        // Each call rebuilds cellOrder as {0,1,2,3}, so any previous arrangement is lost.
        cellOrder = new int[]{0,1,2,3};

        return instance;
    }
    private QuadrantLayout(){}
    @Override
    public int findCell(int x, int y, int width, int height) {
        int position ;
        // The midlines belong to the upper-left side: at 1920x1080, point (960, 540) is cell 0 and
        // (961, 541) is cell 3.
        if(x <= width/2){//左边
            if (y <= height/2){
                position = 0;
            }else{
                position = 2;
            }

        }else{//右边
            if (y <= height/2) {
                position = 1;
            }else{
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
            // Children without params are not laid out; each case sets the quarter's bounds and
            // mirrors its half-width, half-height size in the params.
            if(params != null){
                switch(position){
                    case 0:
                        child.layout(0, 0, parentWidth/2, parentHeight/2);
                        params.width = parentWidth/2;
                        params.height = parentHeight/2;
                        break;
                    case 1:
                        child.layout(parentWidth/2, 0, parentWidth, parentHeight/2);
                        params.width = parentWidth/2;
                        params.height = parentHeight/2;
                        break;
                    case 2:
                        child.layout(0, parentHeight/2, parentWidth/2, parentHeight);
                        params.width = parentWidth/2;
                        params.height = parentHeight/2;
                        break;
                    case 3:
                        child.layout(parentWidth/2, parentHeight/2, parentWidth, parentHeight);
                        params.width = parentWidth/2;
                        params.height = parentHeight/2;
                        break;

                }
            }

        }
    }

    @Override
    public void swapCells(int src, int dest) {
        // Example: {1,0,2,3} with swapCells(2,0): child 1 held cell 0 and gets cell 2, and child 2
        // gets cell 0, giving {1,2,0,3}.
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
        // index must lie inside cellOrder, which must have four entries since slot 3 receives the
        // moved value; e.g. index 2 turns {0,1,2,3} into {0,1,3,2}.
        int temp = cellOrder[index];

        for(int i = index;i<cellOrder.length -1;i++){
            cellOrder[i] = cellOrder[i+1];
        }
        cellOrder[3] = temp;   //将该播放器移动到末位
    }
}
