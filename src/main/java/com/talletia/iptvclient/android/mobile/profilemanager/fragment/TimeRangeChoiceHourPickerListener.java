/*
 * On each hour pick, sets HOUR_OF_DAY on the fragment's pickedCalendar, then lets
 * refreshMinuteOptions run with that hour already set, then stores the trimmed item in
 * startHourText.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.talletia.iptvclient.android.common.customview.CustomTimePicker.TimePickerView.OnItemSelectedListener;

import java.util.Calendar;

/**
 * Handles hour selection changes in the time range picker.
 */
class TimeRangeChoiceHourPickerListener implements OnItemSelectedListener {

    final TimeRangeChoiceFragment fragment;

    TimeRangeChoiceHourPickerListener(TimeRangeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String item) {
        // The item is parsed untrimmed, so a padded or non-numeric item throws
        // NumberFormatException before any field changes.
        fragment.pickedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(item));
        fragment.refreshMinuteOptions();
        fragment.startHourText = item.trim();
    }
}
