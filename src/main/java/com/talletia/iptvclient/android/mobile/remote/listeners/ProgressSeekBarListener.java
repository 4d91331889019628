/*
 * Seek bar listener for remote playback progress. While the thumb moves, it repositions the
 * progress popup and updates the current and total time texts. Touch start pauses progress updates
 * and sets isSeeking; touch end resumes them, clears the flag and sends a seek to the current
 * device.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.widget.SeekBar;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final RemotePlayControlLayout layout;

    ProgressSeekBarListener(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 获取对应SeekBar的位置的偏移量
        int dx = (int) layout.getThumbOffset(seekBar);

        // The popup's vertical position is the fragment title height plus the bar container's top,
        // minus one bar height, which places it above the bar; for example, 100 + 500 - 40 = 560.
        int dy = layout.remoteFragment.getTitleHeight() + layout.seekBarContainer.getTop() - layout.seekBar.getHeight();
        int pp = (int) (layout.seekBar.getX() + dx);
        layout.progressPopup.update(pp, dy, -1, -1);
        layout.currentTimeText.setText(layout.formatTime(progress));
        layout.totalTimeText.setText(layout.formatTime(layout.duration));
        LogEx.d("RemotePlayControlLayout", "progress = " + layout.formatTime(progress));
        LogEx.d("RemotePlayControlLayout",
                "mRemoteControlFragment.getTitleHeight() = " + layout.remoteFragment.getTitleHeight() + " mLlSeekbar.getTop()" + " = " + layout.seekBarContainer.getTop() + " mSeekBar" + ".getTop() = " + layout.seekBar.getTop() + " mSeelbar.Height = " + layout.seekBar.getHeight());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogEx.d("RemotePlayControlLayout", "onStartTrackingTouch");
        layout.pauseProgressUpdate();
        layout.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        layout.resumeProgressUpdate();
        layout.isSeeking = false;
        // A seek is sent only when a device is selected; both the duration and the target position
        // go through formatTime, so the call receives formatted time strings.
        if (DlnaManager.getInstance().getCurrentDevice() != null) {
            DlnaManager.getInstance().seek(layout.formatTime(layout.duration), layout.formatTime(seekBar.getProgress()));
        }
    }
}
