/*
 * On each minute pick, sets MINUTE on the fragment's pickedCalendar and stores the trimmed item in
 * startMinuteText.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.talletia.iptvclient.android.common.customview.CustomTimePicker.TimePickerView.OnItemSelectedListener;

import java.util.Calendar;

/**
 * Handles minute selection changes.
 */
class TimeRangeChoiceMinutePickerListener implements OnItemSelectedListener {

    final TimeRangeChoiceFragment fragment;

    TimeRangeChoiceMinutePickerListener(TimeRangeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String item) {
        // Parsing happens before trimming, so a padded or non-numeric item throws
        // NumberFormatException and neither field is updated.
        fragment.pickedCalendar.set(Calendar.MINUTE, Integer.parseInt(item));
        fragment.startMinuteText = item.trim();
    }
}
