/*
 * Vertical seek bar listener that keeps the controls visible while dragged. Starting a drag sets
 * the touch flags and cancels both pending hide tasks. Stopping clears the flags and schedules
 * both tasks again.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.common.uiframe.VerticalSeekBar;

class VerticalSeekBarTouchListener implements VerticalSeekBar.VerticalSeekBarListener {
    final ControlPlayerFragment fragment;

    VerticalSeekBarTouchListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBar verticalSeekBar) {
        LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener onStartTrackingTouch");
        fragment.touchCounter = 0;
        fragment.userTouching = true;
        fragment.handler.removeCallbacks(fragment.hideControlsTask);
        fragment.handler.removeCallbacks(fragment.hideProgressTask);
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBar verticalSeekBar) {
        fragment.touchCounter = 0;
        fragment.userTouching = false;
        // Both hide tasks run 2000 ms after release, so controls and progress stay up two seconds
        // after the user lets go.
        fragment.handler.postDelayed(fragment.hideControlsTask, 2000);
        fragment.handler.postDelayed(fragment.hideProgressTask, 2000);
    }
}
