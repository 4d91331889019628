/*
 * Feeds touch events from the RecyclerView to a GestureDetectorCompat whose ItemGestureListener
 * finds the row under the event and calls onItemClick on a single tap up or onItemLongClick on a
 * long press. Subclasses supply those two methods; touches that land outside every row are
 * dropped. The listener never claims the gesture, so scrolling and the rows' own touch handling
 * carry on.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.recycler;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on a RecyclerView's rows into onItemClick / onItemLongClick.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener(this));
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

    RecyclerView.ViewHolder holderAt(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Null when no child lies under the point, for example in the list's padding.
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event with RecyclerView and its rows; the detector only looks
        // at it on the way through.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    static class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        final OnRecyclerItemClickListener owner;

        ItemGestureListener(OnRecyclerItemClickListener owner) {
            this.owner = owner;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            RecyclerView.ViewHolder holder = owner.holderAt(e);
            if (holder != null) {
                owner.onItemClick(holder);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            RecyclerView.ViewHolder holder = owner.holderAt(e);
            if (holder != null) {
                owner.onItemLongClick(holder);
            }
        }
    }
}
