/*
 * Toggles the fragment's edit mode, inverting the adapter's current checkMode.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

/** Enters or leaves edit mode (check boxes, delete). */
class NpvrEditClickListener implements View.OnClickListener {
    final NpvrRecordingsFragment fragment;

    NpvrEditClickListener(NpvrRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Needs the adapter built in onCreateView.
        fragment.setEditMode(!fragment.adapter.checkMode);
    }
}
