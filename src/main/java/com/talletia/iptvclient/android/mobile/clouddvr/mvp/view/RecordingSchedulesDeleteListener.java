/*
 * Handles clicks on the delete button of the recording schedules list. It logs the tap and asks
 * the fragment to delete its selected items.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

class RecordingSchedulesDeleteListener implements View.OnClickListener {

    final RecordingSchedulesFragment fragment;

    RecordingSchedulesDeleteListener(RecordingSchedulesFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        LogEx.d(RecordingSchedulesFragment.TAG, "Delete");
        // Clicks that NetworkUtil reports as too frequent are dropped, which keeps rapid taps from
        // repeating the deletion.
        if(!NetworkUtil.isOperateTooFrequent())
            fragment.deleteSelected();
    }
}
