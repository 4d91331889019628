/*
 * Starts drag reordering of a column list item on a long press. It gives a short vibration, asks
 * the parent fragment's adapter to start dragging the pressed position, and returns true to
 * consume the event.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

/**
 * Long click listener for column sorting
 */
class ColumnSortLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * Parent fragment
     */
    final ColumnSortFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Parent fragment
     */
    ColumnSortLongClickListener(ColumnSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //Vibrate
        Vibrator vibrator = (Vibrator) fragment.activity.getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 50 milliseconds as feedback that the drag has begun.
        vibrator.vibrate(50);
        fragment.adapter.startDrag(position);
        // Returning true marks the long press as handled, so no item click follows it.
        return true;
    }
}
