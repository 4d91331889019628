/*
 * Controls dragging of rows in the sort screen's DragListView. A drag may start only when the
 * touch lands inside the row's visible drag handle, and a swap is allowed only when the adapter's
 * canSwap allows it. prepareDragView records the row's selected state in wasSelected and marks
 * both row and handle selected. decorateDragBitmap then restores the row from wasSelected and
 * deselects the handle, so it relies on prepareDragView having run first.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.tv.ui.DragListView;
import com.talletia.iptvclient.android.mobile.tv.view.ViewPositions;

class PlayingSortDragCallback extends DragListView.DefaultDragCallback {
    final PlayingSortFragment fragment;
    /**
     * A single Rect is reused across canDrag calls instead of allocating one per touch.
     */
    private Rect hitRect = new Rect();
    private boolean wasSelected;

    PlayingSortDragCallback(PlayingSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canSwap(int from, int to) {
        return fragment.adapter.canSwap(from, to);
    }

    @Override
    public boolean canDrag(View v, int x, int y) {
        View dragHandle = v.findViewById(R.id.iv_order_order_fragment);
        if (dragHandle != null && dragHandle.getVisibility() == View.VISIBLE) {
            // The touch point is made relative to the row through ViewPositions so it can be
            // compared with the handle's hit rectangle. Example: a row at x 0, y 300 turns a touch
            // at (40, 330) into (40, 30).
            x -= ViewPositions.getViewX(v);
            y -= ViewPositions.getViewY(v);
            dragHandle.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void prepareDragView(View v) {
        wasSelected = v.isSelected();
        View dragHandle = v.findViewById(R.id.iv_order_order_fragment);
        v.setSelected(true);
        if (dragHandle != null) {
            dragHandle.setSelected(true);
        }
    }

    @Override
    public Bitmap decorateDragBitmap(View v, Bitmap bitmap) {
        v.setSelected(wasSelected);
        View dragHandle = v.findViewById(R.id.iv_order_order_fragment);
        if (dragHandle != null) {
            // The handle is cleared rather than restored to a saved state; only the row's earlier
            // state is kept, in wasSelected.
            dragHandle.setSelected(false);
        }
        return bitmap;
    }
}
