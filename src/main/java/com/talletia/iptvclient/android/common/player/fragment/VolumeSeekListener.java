/*
 * Maps a vertical slider to the music stream volume. While dragged, the hide tasks are cancelled,
 * and on release they are rescheduled for 2000 ms. Progress changes set the STREAM_MUSIC volume
 * only while userTouching is true.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.media.AudioManager;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.view.VerticalSeekBarNew;

class VolumeSeekListener implements VerticalSeekBarNew.VerticalSeekBarNewListener {
    final ControlPlayerFragment fragment;

    VolumeSeekListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBarNew verticalSeekBarNew) {
        LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener onStartTrackingTouch");
        fragment.touchCounter = 0;
        fragment.userTouching = true;
        fragment.handler.removeCallbacks(fragment.hideControlsTask);
        fragment.handler.removeCallbacks(fragment.hideProgressTask);
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBarNew verticalSeekBarNew) {
        fragment.touchCounter = 0;
        fragment.userTouching = false;
        fragment.handler.postDelayed(fragment.hideControlsTask, 2000);
        fragment.handler.postDelayed(fragment.hideProgressTask, 2000);
    }

    @Override
    public void onProgressChanged(VerticalSeekBarNew seekBar, int progress, boolean fromUser) {
        LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener Seekbar Change. " + progress);
        // Changes made with no drag in progress, such as the bar being set from code, are not
        // written to the audio manager. onVolumeChanged runs first. Then progress is used directly
        // as the volume index with flags 0, so no system volume UI is shown.
        if (fragment.userTouching) {
            ControlPlayerFragment.onVolumeChanged(fragment);
            fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }
}
