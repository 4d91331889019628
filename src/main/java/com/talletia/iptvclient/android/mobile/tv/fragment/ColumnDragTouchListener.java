package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Drag of the column sort grid: once a long press has picked a column up (startDrag), the column
 * follows the finger from cell to cell and stays where the finger is lifted.
 */
class ColumnDragTouchListener implements View.OnTouchListener {
    final ColumnSortFragment fragment;

    ColumnDragTouchListener(ColumnSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ColumnSortGridAdapter adapter = fragment.adapter;
        if (!adapter.isDragging()) {
            return false;
        }
        int position = ((GridView) v).pointToPosition((int) event.getX(), (int) event.getY());
        if (position != AdapterView.INVALID_POSITION && event.getAction() != MotionEvent.ACTION_DOWN) {
            adapter.dragTo(position);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            adapter.startDrag(-1);
            fragment.selectedPosition = position;
        }
        return true;
    }
}
