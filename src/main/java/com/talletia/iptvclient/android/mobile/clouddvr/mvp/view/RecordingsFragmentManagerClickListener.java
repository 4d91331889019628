/*
 * Opens the recording manager screen. On a tablet it creates a CloudDvrManagerFragment and pushes
 * it through the fragment's start method. On other devices it launches the manager screen as its
 * own activity through ActivityNavigator.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;

class RecordingsFragmentManagerClickListener implements View.OnClickListener {

    final RecordingsFragment fragment;

    RecordingsFragmentManagerClickListener(RecordingsFragment recordingsFragment) {this.fragment = recordingsFragment;}

    @Override
    public void onClick(View v) {
        // BaseApp.isTablet decides whether the manager is shown in this fragment's stack or as a
        // separate activity.
        if(BaseApp.isTablet(fragment.activity))
        {
            CloudDvrManagerFragment managerFragment = new CloudDvrManagerFragment();
            // An empty Bundle is set so the new fragment's arguments are never null.
            managerFragment.setArguments(new Bundle());
            fragment.start(managerFragment);
        }
        else
        {
            ActivityNavigator.startCloudDvrManager(fragment.activity);
        }
    }
}
