/*
 * Passes a click on the attached view straight to fragment.submitSchedule. Unlike
 * TimeRangeChoiceConfirmListener, it calls no validation method itself.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Submits the selected time range.
 */
class TimeRangeChoiceSubmitListener implements View.OnClickListener {

    final TimeRangeChoiceFragment fragment;

    TimeRangeChoiceSubmitListener(TimeRangeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitSchedule();
    }
}
