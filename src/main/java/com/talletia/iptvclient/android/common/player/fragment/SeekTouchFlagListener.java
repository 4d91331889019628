/*
 * Vertical seek bar listener that only tracks touch state. Starting a drag resets touchCounter and
 * sets userTouching; stopping resets the counter and clears the flag. It changes neither playback
 * nor control visibility.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.common.uiframe.VerticalSeekBar;

class SeekTouchFlagListener implements VerticalSeekBar.VerticalSeekBarListener {
    final ControlPlayerFragment fragment;

    SeekTouchFlagListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBar bar) {
        fragment.touchCounter = 0;
        fragment.userTouching = true;
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBar bar) {
        fragment.touchCounter = 0;
        fragment.userTouching = false;
    }
}
