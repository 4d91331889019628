package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

/**
 * Back button of the recordings screen. Inside MainActivity it calls the fragment's goBack, and
 * inside HostActivity it finishes that activity. Under any other host activity, or with no
 * activity attached, a click does nothing.
 */
class RecordingsFragmentBackClickListener implements View.OnClickListener {

    final RecordingsFragment fragment;

    RecordingsFragmentBackClickListener(RecordingsFragment recordingsFragment) { this.fragment = recordingsFragment; }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof MainActivity)
            fragment.goBack();
        else if (fragment.getActivity() instanceof HostActivity)
            fragment.getActivity().finish();
    }
}
