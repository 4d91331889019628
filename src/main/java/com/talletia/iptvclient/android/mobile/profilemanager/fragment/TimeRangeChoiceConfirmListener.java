/*
 * Hands a click on the attached view to fragment.validateAndSubmit, so any checking and submitting
 * happens there rather than in this listener.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.view.View;

/**
 * Validates the selected time range before submitting.
 */
class TimeRangeChoiceConfirmListener implements View.OnClickListener {

    final TimeRangeChoiceFragment fragment;

    TimeRangeChoiceConfirmListener(TimeRangeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.validateAndSubmit();
    }
}
