/*
 * Maps a vertical slider to the activity window's screen brightness and marks the fragment as
 * touched while the slider is dragged. Each progress change is stored in fragment.brightness and
 * then written into the window attributes.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.Window;
import android.view.WindowManager;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.view.VerticalSeekBarNew;

class BrightnessSeekListener implements VerticalSeekBarNew.VerticalSeekBarNewListener {
    final ControlPlayerFragment fragment;

    BrightnessSeekListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(VerticalSeekBarNew seekBar, int progress, boolean fromUser) {
        LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener Seekbar " + "onProgressChanged " + progress);
        fragment.brightness = progress;
        if (fragment.activity != null) {
            Window window = fragment.activity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams mwParams = window.getAttributes();
                // Progress is offset by 30 before dividing by 255. Progress 0 gives about 0.118
                // and progress 225 gives 1.0, so the lowest slider value never sets brightness to
                // zero.
                mwParams.screenBrightness = (float) (progress + 30) / (float) 255;
                LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener onStopTrackingTouch " + mwParams.screenBrightness);
                window.setAttributes(mwParams);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBarNew seekBar) {
        // Starting a drag resets touchCounter and sets userTouching; onStopTrackingTouch resets
        // the counter and clears the flag.
        fragment.touchCounter = 0;
        fragment.userTouching = true;
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBarNew seekBar) {
        fragment.touchCounter = 0;
        fragment.userTouching = false;
    }
}
