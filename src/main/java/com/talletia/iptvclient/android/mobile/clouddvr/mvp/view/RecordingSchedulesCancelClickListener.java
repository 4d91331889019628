/*
 * Handles the Cancel button that the editing mode installs. A click makes the fragment's
 * normalMode current and applies it, which leaves editing.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class RecordingSchedulesCancelClickListener implements View.OnClickListener {

    final RecordingSchedulesCancelModeCallback callback;

    RecordingSchedulesCancelClickListener(RecordingSchedulesCancelModeCallback callback) { this.callback = callback; }

    @Override
    public void onClick(View v) {
        // currentMode is set before apply() so the stored and shown modes agree.
        callback.fragment.currentMode = callback.fragment.normalMode;
        callback.fragment.currentMode.apply();
    }
}
