/*
 * ViewDragHelper callback for a VDHLayout of player views. It decides from the force-layout flag
 * and LayoutSelector.layoutType whether a touched player may be dragged, and it highlights the
 * selection. On release it either settles the view back or moves it into the cell under its
 * centre. It shares state with the layout through dragLayout's fields and the static
 * LayoutStrategy.cellOrder, which tryCaptureView must reorder before onViewReleased reads it.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutSelector;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;

class DragCallback extends ViewDragHelper.Callback {
    final VDHLayout dragLayout;

    DragCallback(VDHLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        boolean isCapture = false;
        // No drag starts while a forced layout is in progress, and picture-in-picture (type 3)
        // never lets a view be captured.
        if (dragLayout.isForceLayout) {
            LogEx.d("VDHLayout","onLayout mIsForceLayout="+dragLayout.isForceLayout);
            isCapture = false;
        } else if (LayoutSelector.layoutType == 3){ // 画中画布局
            isCapture = false;
        }else if (LayoutSelector.layoutType == 10) { // 单窗口布局
            // Single-window layout: a touch selects cell 0 and reports the fragment taken from the
            // view tag, but the drag is still refused.
            dragLayout.currentPosition = 0;
            if (dragLayout.playerListener != null) {
                SinglePlayerFragment fragment = (SinglePlayerFragment) view.getTag(R.id.multi_player_tag2);
                dragLayout.playerListener.onPlayerTouched(fragment);
            }
            isCapture = false;
        } else {

            // 首次选中时，以当前view作为上一个选中的view
            if (null == dragLayout.currentView) {
                dragLayout.currentView = view;
            }
            // 上一个选中的view的高亮颜色置为黑色
            dragLayout.currentView.setBackgroundResource(R.drawable.black);
            // 确定选中的view在容器的位置
            ViewGroup mListView = (ViewGroup) view.getParent();
            // The child index doubles as the cellOrder index; moving that entry to the end before
            // bringToFront, which puts the child last, keeps both orders aligned.
            int index = mListView.indexOfChild(view);
            // 将选中的view的格子顺序移到末位
            dragLayout.layoutStrategy.moveCellToEnd(index);

            view.bringToFront();
            // 设置当前点击的view的高亮颜色
            view.setBackgroundResource(R.drawable.br_blue);
            // 记录当前选中的view
            dragLayout.currentView = view;
            if (dragLayout.playerListener != null) {
                dragLayout.playerListener.onPlayerSelected((SinglePlayerFragment) view.getTag(R.id.multi_player_tag2));
            }
            isCapture = true;
        }

        return isCapture;
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the requested value unclamped lets the view follow the finger anywhere,
        // including beyond the layout's edges.
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return top;
    }
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // 以被释放view的中心点确定目标格子
        int left = releasedChild.getLeft();
        // The target cell comes from the centre, e.g. left 100 and right 500 give end_x 300.
        int end_x = (releasedChild.getRight() - releasedChild.getLeft()) / 2 + left;
        int top = releasedChild.getTop();
        int end_y = (releasedChild.getBottom() - releasedChild.getTop()) / 2 + top;

        ViewGroup mListView = (ViewGroup) releasedChild.getParent();
        int src = mListView.indexOfChild(releasedChild);

        try{
            // oldPosition is the cell the view held before release.
            int oldPosition = LayoutStrategy.cellOrder[src];
            int newPosition = dragLayout.layoutStrategy.findCell(end_x, end_y,dragLayout.layoutWidth,dragLayout.layoutHeight);
            dragLayout.currentPosition = newPosition;
            Log.d("VDHLayout",
                    "OldPosition" + oldPosition + "NewPosition" + newPosition);
            if (oldPosition == newPosition) {
                // 当前移到新的位置和原来位置没有变化，动画回到原来的位置

                for (int i =0;i < dragLayout.childViews.size();i ++){
                    if(dragLayout.childViews == null){
                        return;
                    }
                    if(dragLayout.childViews.get(i).equals(releasedChild)){
                        // Same cell: settle back to the origin saved in childPoints at the view's
                        // childViews index; invalidate keeps the settle animation redrawing.
                        dragLayout.dragHelper.settleCapturedViewAt(dragLayout.childPoints.get(i).x,
                                dragLayout.childPoints.get(i).y);
                        // 重绘界面。
                        dragLayout.invalidate();
                        break;
                    }
                }

            } else {
                // 标记布局已改变
                dragLayout.layoutChanged = true;
                // New cell: the view takes newPosition, the child that held it takes the old cell,
                // and childViews moves the view to index newPosition.
                dragLayout.layoutStrategy.swapCells(src, newPosition);
                dragLayout.childViews.remove(releasedChild);
                dragLayout.childViews.add(newPosition,
                        releasedChild);
                releasedChild.bringToFront();
            }
        }catch (Exception e){
            // Errors are only printed, so the listener call below still runs.
            e.printStackTrace();
        }
        if (dragLayout.playerListener != null) {
            dragLayout.playerListener.onPlayerTouched((SinglePlayerFragment) releasedChild.getTag(R.id.multi_player_tag2));
        }

    }

}
