/*
 * Sends a back press to the fragment's activity when tapped, and does nothing if the fragment is
 * no longer attached.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

class NpvrBackClickListener implements View.OnClickListener {
    final NpvrRecordingsFragment fragment;

    NpvrBackClickListener(NpvrRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
