/*
 * Builds the recordings home page from its layout and gives its back arrow and three tiles one
 * click listener each, every listener holding this fragment so it can act on it.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;

/**
 * Recordings home: tiles for the scheduled recordings, the recorded programmes and the history.
 */
public class RecordingsFragment extends SupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself, and attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.recordings_fragment, container, false);
        view.findViewById(R.id.recordings_back_img).setOnClickListener(new RecordingsFragmentBackClickListener(this));
        view.findViewById(R.id.recordings_schedules_layout).setOnClickListener(new RecordingsFragmentScheduleClickListener(this));
        view.findViewById(R.id.recordings_manager_layout).setOnClickListener(new RecordingsFragmentManagerClickListener(this));
        view.findViewById(R.id.recordings_history_layout).setOnClickListener(new RecordingsFragmentHistoryClickListener(this));
        return view;
    }

    /** Back in the main screen: leaves this page. */
    void goBack() {
        // Delegates to SupportFragment's pop().
        pop();
    }
}
