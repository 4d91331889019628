/*
 * Click listener that passes every click, whatever view it came from, straight to the fragment's
 * handleClick().
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class RecordingScheduleClickListener implements View.OnClickListener {
    final RecordingSchedulesFragment fragment;
    RecordingScheduleClickListener(RecordingSchedulesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleClick();
    }
}
