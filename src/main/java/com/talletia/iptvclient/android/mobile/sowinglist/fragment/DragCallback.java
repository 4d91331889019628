/*
 * Drives drag-to-reorder in the sort list. A drag may start only when the touch lands on an item's
 * visible order handle, and each swap is passed to the fragment's sortAdapter. The item is shown
 * selected while its drag image is made. prepareDragView saves the item's selected state in a
 * field that decorateDragBitmap later restores, so the two must run in that order for the same
 * view.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.tv.ui.DragListView;
import com.talletia.iptvclient.android.mobile.tv.view.ViewPositions;

class DragCallback extends DragListView.DefaultDragCallback {

    /**
     * Holds the item's selected state from before the drag, restored when the bitmap is decorated.
     */
    private boolean selected;
    /**
     * Reused by every canDrag check, so no rect is allocated per touch.
     */
    private Rect hitRect = new Rect();
    final PlaySortFragment fragment;

    DragCallback(PlaySortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canSwap(int fromPosition, int toPosition) {
        return fragment.sortAdapter.swapItems(fromPosition, toPosition);
    }

    @Override
    public boolean canDrag(View dragView, int x, int y) {
        // Dragging only starts from the order handle icon
        View v = dragView.findViewById(R.id.iv_order_order_fragment);
        if (v != null && v.getVisibility() == View.VISIBLE) {
            // Turns the touch point into item-relative coordinates so it can be tested against the
            // handle's hit rect.
            float viewX = x - ViewPositions.getViewX(dragView);
            float viewY = y - ViewPositions.getViewY(dragView);
            v.getHitRect(hitRect);
            if (hitRect.contains((int) viewX, (int) viewY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void prepareDragView(View dragView) {
        selected = dragView.isSelected();
        View v = dragView.findViewById(R.id.iv_order_order_fragment);
        dragView.setSelected(true);
        if (v != null) {
            v.setSelected(true);
        }
    }

    @Override
    public Bitmap decorateDragBitmap(View dragView, Bitmap bitmap) {
        dragView.setSelected(selected);
        View v = dragView.findViewById(R.id.iv_order_order_fragment);
        if (v != null) {
            v.setSelected(false);
        }
        return bitmap;
    }
}
