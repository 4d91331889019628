/*
 * Copies each item chosen in the end period picker, trimmed, into fragment.endPeriod; nothing else
 * on the fragment changes.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.talletia.iptvclient.android.common.customview.CustomTimePicker.TimePickerView.OnItemSelectedListener;

/**
 * Handles selection changes for the end period picker.
 */
class TimeRangeChoiceLastPickerListener implements OnItemSelectedListener {

    final TimeRangeChoiceFragment fragment;

    TimeRangeChoiceLastPickerListener(TimeRangeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String item) {
        fragment.endPeriod = item.trim();
    }
}
