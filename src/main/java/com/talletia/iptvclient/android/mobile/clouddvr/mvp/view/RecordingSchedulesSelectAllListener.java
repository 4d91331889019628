/*
 * Toggles selection of every schedule row. When fewer rows are selected than are listed, it
 * selects all of them; otherwise it clears the whole selection. Taps that NetworkUtil reports as
 * too frequent do nothing.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

class RecordingSchedulesSelectAllListener implements View.OnClickListener {

    final RecordingSchedulesFragment fragment;

    RecordingSchedulesSelectAllListener(RecordingSchedulesFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        LogEx.d(RecordingSchedulesFragment.TAG, "Select All");
        if(!NetworkUtil.isOperateTooFrequent()) {
            int pageDownTotal = 0;
            // A non-empty filterList is taken as the row count. The full scheduleList is counted
            // only when filterList is empty.
            if (fragment.filterList.size() > 0)
                pageDownTotal = fragment.filterList.size();
            else
                pageDownTotal = fragment.scheduleList.size();

            // For example, with filterList empty, 5 schedules and 3 selected, 3 < 5, so all are
            // selected. With 5 of 5 selected, everything is unselected instead.
            if (fragment.selectedPositions.size() < pageDownTotal) {
                fragment.selectAll();
            } else {
                fragment.unselectAll();
                if (fragment.selectedPositions != null)
                    fragment.selectedPositions.clear();
            }
        }
    }
}
