/*
 * Handles a minute chosen in the time picker. It parses the text into the MINUTE field of
 * pickedCalendar and keeps the trimmed text as endMinuteText. Text that is not an integer makes
 * parseInt throw.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import com.talletia.iptvclient.android.common.customview.CustomTimePicker.TimePickerView;

import java.util.Calendar;

class MinutePickListener implements TimePickerView.OnItemSelectedListener {

    final TimeRangeChoiceFragment fragment;

    MinutePickListener(TimeRangeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String t) {
        fragment.pickedCalendar.set(Calendar.MINUTE, Integer.parseInt(t.toString()));
        fragment.endMinuteText = t.trim();
    }
}
