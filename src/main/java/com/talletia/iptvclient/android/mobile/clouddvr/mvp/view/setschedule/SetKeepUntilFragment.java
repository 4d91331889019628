/*
 * Setting page for how long a recorded programme is kept, saved under "keepuntil". Each of the
 * four values is picked by the index of the chosen entry in recording_keep_options.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import com.ahmobile.android.tvclient.R;

/** How long a recorded programme is kept (days; -1 until deleted). */
public class SetKeepUntilFragment extends SetOptionFragment {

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
        return "keepuntil";
    }

    @Override
    String[] values() {
        return new String[] {"0", "7", "30", "-1"};
    }
}
