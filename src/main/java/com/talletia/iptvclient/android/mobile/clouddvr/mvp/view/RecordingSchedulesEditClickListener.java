/*
 * Handles the Edit button that the normal mode installs. A click makes the fragment's editMode
 * current and applies it, which enters editing.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class RecordingSchedulesEditClickListener implements View.OnClickListener {

    final RecordingSchedulesEditModeCallback callback;

    RecordingSchedulesEditClickListener(RecordingSchedulesEditModeCallback callback) { this.callback = callback; }

    @Override
    public void onClick(View v) {
        // currentMode is assigned before apply() so the fragment's stored mode matches the view.
        callback.fragment.currentMode = callback.fragment.editMode;
        callback.fragment.currentMode.apply();
    }
}
