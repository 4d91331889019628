/*
 * Setting page for how many minutes late a schedule's recording stops, saved under "rectimeafter"
 * with one of four values matched by index to recording_stop_options.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import com.ahmobile.android.tvclient.R;

/** How many minutes after the programme the recording stops. */
public class SetScheduleStopFragment extends SetOptionFragment {

    @Override
    int titleRes() {
        return R.string.recording_stop_time;
    }

    @Override
    int optionsRes() {
        return R.array.recording_stop_options;
    }

    @Override
    String key() {
        return "rectimeafter";
    }

    @Override
    String[] values() {
        return new String[] {"0", "1", "5", "10"};
    }
}
