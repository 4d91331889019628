package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import com.ahmobile.android.tvclient.R;

/** How long the recordings of a schedule are kept (days; -1 until deleted). */
public class SetScheduleKeepUntilFragment extends SetOptionFragment {

    @Override
    int titleRes() {
        return R.string.recording_keep_until;
    }

    @Override
    int optionsRes() {
        return R.array.recording_keep_options;
    }

    @Override
    String key() {
        return "keepatmost";
    }

    @Override
    String[] values() {
        return new String[] {"0", "7", "30", "-1"};
    }
}
