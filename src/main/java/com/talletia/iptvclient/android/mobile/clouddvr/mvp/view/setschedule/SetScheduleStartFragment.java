/*
 * Setting page for how many minutes early a schedule's recording starts, saved under
 * "rectimebefore" with one of four values matched by index to recording_start_options.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import com.ahmobile.android.tvclient.R;

/** How many minutes before the programme the recording starts. */
public class SetScheduleStartFragment extends SetOptionFragment {

    @Override
    int titleRes() {
        return R.string.recording_start_time;
    }

    @Override
    int optionsRes() {
        return R.array.recording_start_options;
    }

    @Override
    String key() {
        return "rectimebefore";
    }

    @Override
    String[] values() {
        return new String[] {"0", "1", "5", "10"};
    }
}
