/*
 * Opens the recording schedules screen. On a tablet it creates a CloudDvrSchedulesFragment and
 * pushes it through the fragment's start method. On other devices it launches the schedules screen
 * as its own activity through ActivityNavigator.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;

class RecordingsFragmentScheduleClickListener implements View.OnClickListener {
    final RecordingsFragment fragment;

    RecordingsFragmentScheduleClickListener(RecordingsFragment recordingsFragment) {this.fragment = recordingsFragment;}

    @Override
    public void onClick(View v) {
        // BaseApp.isTablet selects between embedding the schedules fragment here and starting a
        // separate activity.
        if(BaseApp.isTablet(fragment.activity))
        {
            CloudDvrSchedulesFragment schedulesFragment = new CloudDvrSchedulesFragment();
            // An empty Bundle is attached so the new fragment has non-null arguments.
            schedulesFragment.setArguments(new Bundle());
            fragment.start(schedulesFragment);
        }
        else
        {
            ActivityNavigator.startCloudDvrSchedules(fragment.activity);
        }

    }
}
