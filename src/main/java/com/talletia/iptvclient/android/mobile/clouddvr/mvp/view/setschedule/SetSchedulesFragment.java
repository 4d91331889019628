/*
 * Shows a schedule's name from its arguments and three rows. Each row opens one setting page
 * through a ScheduleSettingClickListener built with a fixed page type, and the page is handed this
 * fragment's arguments.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;

/**
 * Settings of one recording schedule: start, stop and keep-until, each on its own page.
 */
public class SetSchedulesFragment extends SupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recording_set_schedules_fragment, container, false);
        // Missing arguments become an empty bundle, so the title is simply blank instead of
        // failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.recording_set_schedules_title_txt)).setText(args.getString("name", ""));
        view.findViewById(R.id.recording_set_start_txt).setOnClickListener(
                new ScheduleSettingClickListener(this, "recordings_setschedules_start"));
        view.findViewById(R.id.recording_set_stop_txt).setOnClickListener(
                new ScheduleSettingClickListener(this, "recordings_setschedules_stop"));
        view.findViewById(R.id.recording_set_keep_txt).setOnClickListener(
                new ScheduleSettingClickListener(this, "recordings_setschedules_keepuntil"));
        return view;
    }

    void open(String type) {
        // The type and a copy of the arguments go to startInHostActivity. The setting page then
        // gets the schedule id and current values, and changes to its bundle don't reach this
        // fragment's own.
        startInHostActivity(type, getArguments() == null ? new Bundle() : new Bundle(getArguments()));
    }
}
