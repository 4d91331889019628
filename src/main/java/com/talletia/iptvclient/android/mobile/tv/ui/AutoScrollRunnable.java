/*
 * Delayed task that DragListView posts to keep auto-scrolling while a dragged row is held near the
 * top or bottom edge.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

class AutoScrollRunnable implements Runnable {
    final DragListView dragListView;

    AutoScrollRunnable(DragListView dragListView) {
        this.dragListView = dragListView;
    }

    @Override
    public void run() {
        // Clearing the flag first lets the autoScroll call below post this task again for the next
        // tick.
        dragListView.scrollScheduled = false;
        if (dragListView.dragBitmap != null) {
            dragListView.lastScrollTime = System.currentTimeMillis();

            dragListView.updateDragPosition((int) dragListView.lastTouchY);
            dragListView.invalidate();
        }
    }
}
