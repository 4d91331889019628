/*
 * Gives ItemTouchHelper drag in all four directions, since tags sit in a grid, and start/end swipe
 * only when swipeEnabled. A drag passes both adapter positions to DragTagAdapter.moveItem; a swipe
 * removes the tag from the adapter's list and announces the removal. The longPressDrag flag
 * decides whether a long press starts a drag.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.dragtag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets tags of a DragTagAdapter be dragged around the grid (and swiped away when swipeEnabled).
 */
public class DragTagTouchCallback extends ItemTouchHelper.Callback {
    private final DragTagAdapter adapter;
    private final boolean swipeEnabled;
    private final boolean longPressDrag;

    public DragTagTouchCallback(DragTagAdapter adapter, boolean swipeEnabled, boolean longPressDrag, Context context) {
        this.adapter = adapter;
        this.swipeEnabled = swipeEnabled;
        this.longPressDrag = longPressDrag;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipe = swipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        // Returns true even when moveItem ignored the positions, so ItemTouchHelper treats the
        // move as done.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // The range check skips holders whose position is already gone (-1) or past the list's
        // end.
        if (position >= 0 && position < adapter.getTagList().size()) {
            adapter.getTagList().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }
}
