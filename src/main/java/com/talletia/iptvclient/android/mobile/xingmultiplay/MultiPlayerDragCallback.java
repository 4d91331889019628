/*
 * Drag callbacks for MultiPlayerLayout's ViewDragHelper that let the user pick up a player window
 * and drop it on another grid cell. Capturing a view makes it the selected player, raises it to
 * the front and notifies the listener. Releasing it finds the cell under its centre. It then
 * either swaps cells and requests a relayout, or animates the window back to the position recorded
 * at the last layout. The callback reads and writes the layout's package-private fields directly.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay;

import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;

class MultiPlayerDragCallback extends ViewDragHelper.Callback {
    final MultiPlayerLayout layout;
    MultiPlayerDragCallback(MultiPlayerLayout multiPlayerLayout) {
        layout = multiPlayerLayout;
    }
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // When nothing is selected yet, the captured child becomes the selection so the next line
        // has a view whose background it can reset.
        if (layout.selectedView == null) {
            layout.selectedView = child;
        }
        // The previous selection loses its highlight first; the newly captured child is
        // highlighted below.
        layout.selectedView.setBackgroundResource(R.drawable.mosaic_default_thumbnail_4_big);
        // The index is read before bringToFront, which moves the child to the last index of its
        // parent, so the strategy gets the child's old slot.
        int oldPos = ((ViewGroup) child.getParent()).indexOfChild(child);
        layout.positionHelper.moveCellToEnd(oldPos);
        child.bringToFront();

        // Only a window with a non-empty channelId is highlighted blue; an empty window keeps the
        // default background. The cast assumes every child carries a XingSinglePlayerFragment
        // under multi_player_tag2.
        if (!TextUtils.isEmpty(((XingSinglePlayerFragment)child.getTag(R.id.multi_player_tag2)).channelId))
            child.setBackgroundResource(R.drawable.br_blue);
        layout.selectedView = child;
        if (layout.listener != null) {
            layout.listener.onPlayerSelected(XingSinglePlayerFragment.class.cast(child.getTag(R.id.multi_player_tag2)));
        }
        // Returning true lets any child be captured, not just particular ones.
        return true;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // The proposed coordinates are returned unchanged on both axes, so a window can be dragged
        // freely, even past the layout's edges.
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
        // Work out the cell under the released view's centre
        int centerX = releasedChild.getLeft() + (releasedChild.getRight() - releasedChild.getLeft()) /2;
        // The centre is left plus half the width; for example, left 100 and right 300 give centerX
        // 100 + 200 / 2 = 200.
        int centerY = releasedChild.getTop() + (releasedChild.getBottom() - releasedChild.getTop()) /2;
        int childIndex = ((ViewGroup) releasedChild.getParent()).indexOfChild(releasedChild);
        // cellOrder is static, so it is shared by all layouts. It maps the child index to the cell
        // that child occupies, and comparing it with the drop cell separates a move from a drop
        // back in place.
        int oldPos = LayoutStrategy.cellOrder[childIndex];
        int newPos = layout.positionHelper.findCell(centerX, centerY, layout.layoutWidth, layout.layoutHeight);
        // position records the drop cell, which the owner can read through getPosition.
        layout.position = newPos;
        Log.d("VDHLayout", "OldPosition"+oldPos+"NewPosition"+newPos);
        // If childViews were null, nothing happens, not even the release notification.
        if(layout.childViews!=null){
            if(oldPos != newPos){
                // needsLayout makes the next onLayout pass re-apply layout params, so the swapped
                // windows are placed in their new cells.
                layout.needsLayout = true;
                layout.positionHelper.swapCells(childIndex, newPos);
                releasedChild.bringToFront();
            }
            else {
                // For a drop on the same cell, the window's index in childViews selects its
                // matching point in childPositions, which onLayout fills in the same order.
                // settleCapturedViewAt starts a snap-back that computeScroll keeps animating.
                for (int i = 0; i < layout.childViews.size(); i++) {
                    if(layout.childViews.get(i).equals(releasedChild)){
                        // Settle to the captured last position
                        layout.dragHelper.settleCapturedViewAt(layout.childPositions.get(i).x, layout.childPositions.get(i).y);
                        layout.invalidate();
                        break;
                    }
                }
            }

            // The listener hears of the release both after a swap and after a snap-back.
            if (layout.listener != null) {
                layout.listener.onPlayerReleased(XingSinglePlayerFragment.class.cast(releasedChild.getTag(R.id.multi_player_tag2)));
            }
        }
    }
    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {

    }
}
