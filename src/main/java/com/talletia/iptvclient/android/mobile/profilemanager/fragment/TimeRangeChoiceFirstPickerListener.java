/*
 * Copies each item chosen in the start period picker into fragment.startPeriod, trimmed. The
 * calendar and the hour and minute fields are left alone.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.talletia.iptvclient.android.common.customview.CustomTimePicker.TimePickerView.OnItemSelectedListener;

/**
 * Handles selection changes for the start period picker.
 */
class TimeRangeChoiceFirstPickerListener implements OnItemSelectedListener {

    final TimeRangeChoiceFragment fragment;

    TimeRangeChoiceFirstPickerListener(TimeRangeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String item) {
        fragment.startPeriod = item.trim();
    }
}
