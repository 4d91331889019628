package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.content.Context;

import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.mobile.home.adapter.ColumnSortAdapter;

import java.util.ArrayList;

/**
 * Column grid of the sort screen: the column picked up by a long press is dragged to its place
 * (ColumnDragTouchListener), or moves to the next column tapped.
 */
class ColumnSortGridAdapter extends ColumnSortAdapter {
    private int dragPosition = -1;

    ColumnSortGridAdapter(Context context, ArrayList<ColumnBean> columns) {
        super(context, columns);
    }

    void startDrag(int position) {
        dragPosition = position;
    }

    boolean isDragging() {
        return dragPosition >= 0;
    }

    /** The picked-up column moves to position; it stays picked up until the finger is lifted. */
    void dragTo(int position) {
        if (dragPosition >= 0 && dragPosition != position) {
            reorderItems(dragPosition, position);
            dragPosition = position;
        }
    }

    void setSelectedPosition(int position) {
        dragTo(position);
        dragPosition = -1;
    }
}
