/*
 * Opens one schedule setting page when its row is tapped, passing the fragment the page type this
 * listener was built with.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import android.view.View;

class ScheduleSettingClickListener implements View.OnClickListener {
    final SetSchedulesFragment fragment;
    final String type;

    ScheduleSettingClickListener(SetSchedulesFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        fragment.open(type);
    }
}
