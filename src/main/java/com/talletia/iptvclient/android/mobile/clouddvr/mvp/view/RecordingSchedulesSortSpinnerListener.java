/*
 * Reacts to picks in the schedules sort spinner. The first selection event, marked by
 * fragment.isFirstSelect, is swallowed. Each later pick re-queries the data with the chosen
 * position as the sort type, unless NetworkUtil reports the action as too frequent.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;
import android.widget.AdapterView;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

class RecordingSchedulesSortSpinnerListener implements AdapterView.OnItemSelectedListener {

    final RecordingSchedulesFragment fragment;
    /**
     * Holds the last position that passed the throttle check. It starts at 0.
     */
    private int selectedPosition;

    RecordingSchedulesSortSpinnerListener(RecordingSchedulesFragment fragment) { this.fragment = fragment; this.selectedPosition = 0; }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LogEx.d(RecordingSchedulesFragment.TAG, "mSortSpinner");
        if(!NetworkUtil.isOperateTooFrequent()) {
            selectedPosition = position;
            //首次进入不触发
            if (fragment.isFirstSelect) {
                fragment.isFirstSelect = false;
            } else {
                fragment.queryData(selectedPosition);
            }
        }
    }
}
