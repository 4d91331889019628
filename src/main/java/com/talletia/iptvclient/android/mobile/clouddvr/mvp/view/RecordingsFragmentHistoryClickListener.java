/*
 * Opens the recording history screen. On a tablet it creates a CloudDvrHistoryFragment and pushes
 * it through the fragment's start method. On other devices it launches the history screen as its
 * own activity through ActivityNavigator.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;

class RecordingsFragmentHistoryClickListener implements View.OnClickListener {

    final RecordingsFragment fragment;

    RecordingsFragmentHistoryClickListener(RecordingsFragment recordingsFragment) {this.fragment = recordingsFragment;}

    @Override
    public void onClick(View v) {
        // BaseApp.isTablet decides between showing the screen inside the current fragment stack
        // and starting a separate activity.
        if(BaseApp.isTablet(fragment.activity))
        {
            CloudDvrHistoryFragment historyFragment = new CloudDvrHistoryFragment();
            // An empty Bundle gives the new fragment non-null arguments.
            historyFragment.setArguments(new Bundle());
            fragment.start(historyFragment);
        }
        else
        {
            ActivityNavigator.startCloudDvrHistory(fragment.activity);
        }

    }
}
