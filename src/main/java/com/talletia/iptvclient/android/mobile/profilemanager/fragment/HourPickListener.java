/*
 * Handles an hour chosen in the time picker. It parses the text into the HOUR_OF_DAY field of
 * pickedCalendar, then asks the fragment to refresh its minute options. Last, it keeps the trimmed
 * text as endHourText.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.talletia.iptvclient.android.common.customview.CustomTimePicker.TimePickerView;

import java.util.Calendar;

class HourPickListener implements TimePickerView.OnItemSelectedListener {

    final TimeRangeChoiceFragment fragment;

    HourPickListener(TimeRangeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String t) {
        fragment.pickedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t.toString()));
        fragment.refreshMinuteOptions();
        fragment.endHourText = t.trim();
    }
}
