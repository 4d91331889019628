/*
 * Drives seeking from the main progress bar. onStartTrackingTouch sets the fragment's touch flags
 * and isSeeking and, where thumbnails apply, pauses timers and shows the first preview.
 * onProgressChanged acts only while isSeeking is set; it moves time-shifted TV at once, or updates
 * the time text, a possible resume and the thumbnail previews. onStopTrackingTouch issues the real
 * seek, chosen by FeatureConfig and the TS/TSTV flags, then clears the flags and lets the fragment
 * reset its seek state.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.widget.SeekBar;

import com.video.androidsdk.common.ServerDate;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;

/**
 * 进度条滑动监听器
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ControlPlayerFragment fragment;

    /**
     * Progress at the previous thumbnail update, kept only to tell drag direction. It starts at 0,
     * so the first update always counts as forward.
     */
    private int lastProgress;

    ProgressSeekListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener onProgressChanged. " + progress);
        // The bar is recorded before the guard below, so it is stored even for changes that are
        // then ignored.
        fragment.activeSeekBar = seekBar;
        // Changes outside a drag (isSeeking false) or with no player are ignored. Only the span
        // between start and stop of tracking has an effect here.
        if (!fragment.isSeeking || fragment.videoPlayer == null) {
            LogEx.d("VOPlayControlFragment", "not touching. ");
            return;
        }
        // For TSTV with play type "2" the bar counts forward, while seekToTstv takes the distance
        // back from the end. For example, max 3600 with progress 3000 passes 600.
        if (fragment.isTstv && fragment.playType.equals("2")) {
            ControlPlayerFragment.seekToTstv(fragment, seekBar.getMax() - progress);
            LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener onProgressChanged "
                    + "setTstvTime  " + (seekBar.getMax() - progress));
        } else {
            // Progress is handled as milliseconds: it is divided by 1000 for the time text, so
            // 65000 is shown as formatTime(65).
            fragment.setTimeText(fragment.formatTime((long) (progress / 1000)));
            fragment.currentPosition = progress;
            // A paused non-TS stream of type "1" or "4" that has a time-shift length resumes once
            // the drag reaches startSeconds (seconds, hence the * 1000), unless playStatus is "5".
            // prepareResume runs before resumePlaybackAfterSeek.
            if (!fragment.videoPlayer.isPlaying() && !fragment.isTs && fragment.timeShiftLength != 0
                    && (fragment.playType.equals("1") || fragment.playType.equals("4"))
                    && (fragment.currentPosition >= fragment.startSeconds * 1000L) && !("5".equals(fragment.playStatus))) {
                fragment.prepareResume();
                ControlPlayerFragment.resumePlaybackAfterSeek(fragment);
            }
            // Every play type, "4" included, enters this branch only when thumbnails are
            // enabled and supported.
            if (fragment.thumbnailEnabled && fragment.thumbnailSupported
                    && (fragment.playType.equals("1") || fragment.playType.equals("14")
                            || fragment.playType.equals("10") || fragment.playType.equals("4"))) {
                LogEx.d("VOPlayControlFragment", "setPlayThumbNaiProgress Programess="
                        + progress);
                fragment.updateThumbnailPreview(progress / 1000,
                        fragment.formatTime((long) (progress / 1000)), fragment.totalDuration / 1000L);
                if (fromUser) {
                    int curProgess = seekBar.getProgress();
                    // Equal progress counts as forward; only a value below lastProgress means
                    // backward.
                    boolean forward = curProgess < lastProgress ? false : true;
                    lastProgress = seekBar.getProgress();
                    // The position becomes a percentage of the bar in integer math: progress 450
                    // of max 1800 gives index 25, passed with a scale of 100.
                    int index = seekBar.getProgress() * 100 / seekBar.getMax();
                    ControlPlayerFragment.updateThumbnailSeek(fragment, index, 100,
                            forward);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int progressStart;
        LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener onStartTrackingTouch");
        // Starting a drag resets touchCounter and sets userTouching and isSeeking; isSeeking is
        // what lets onProgressChanged act.
        fragment.touchCounter = 0;
        fragment.userTouching = true;
        fragment.isSeeking = true;
        // As in onProgressChanged, play type "4" here also needs thumbnails enabled and
        // supported.
        if (fragment.thumbnailEnabled && fragment.thumbnailSupported
                && (fragment.playType.equals("1") || fragment.playType.equals("14") || fragment.playType.equals("10") || fragment.playType.equals("4"))) {
            // Timers pause for a thumbnail drag. The preview is drawn at once for the starting
            // position, using the same direction and percentage rules as onProgressChanged.
            fragment.pauseTimers();
            fragment.updateThumbnailPreview(seekBar.getProgress() / 1000,
                    fragment.formatTime((long) (seekBar.getProgress() / 1000)), fragment.totalDuration / 1000L);
            progressStart = seekBar.getProgress();
            boolean forward = progressStart < lastProgress ? false : true;
            lastProgress = progressStart;
            int index = seekBar.getProgress() * 100 / seekBar.getMax();
            ControlPlayerFragment.updateThumbnailSeek(fragment, index, 100,
                    forward);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress and max are read as floats, so the offsets and rounding below work on the bar's
        // raw values.
        float curProgess = seekBar.getProgress();
        float max = seekBar.getMax();

        LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener onStopTrackingTouch"
                + " == Current  " + curProgess + " max " + max);

        // With the feature enabled, the progress controller receives the target play time before
        // the player seeks.
        if (FeatureConfig.getInstance().isEnabled()) {
            PlayerFragment platformPlayer = ControlPlayerFragment.getPlayerFragment(fragment);
            int playState = fragment.progressController.getMode();
            // Modes 1 and -1 take the bar value as the play time. Other modes count back from the
            // EPG clock: max 3600000 with progress 3000000 gives leftTime 600000, and the play
            // time is now minus 600000.
            if (playState == 1 || playState == -1) {
                fragment.progressController.setPlayTime((long) curProgess);
            } else {
                long leftTime = Math.round(max - curProgess);
                long playtimeduration = ServerDate.getEpgTime().getTime() - leftTime;
                fragment.progressController.setPlayTime(playtimeduration);
            }
            // onSeekEnd reaches the platform player only when the controller's state is 1, it is
            // seekable and the player exists. Seekable is then cleared, so this does not repeat
            // until it is set seekable again.
            if (fragment.progressController.getState() == 1
                    && fragment.progressController.isSeekable()
                    && platformPlayer != null) {
                platformPlayer.onSeekEnd();
                fragment.progressController.setSeekable(false);
            }
            if (fragment.isTs && fragment.isTstv) {
                // A TS channel neither started nor stopped is started with tsSeekPosition as its
                // point. Otherwise the player seeks by the negative offset curProgess minus max
                // against the current EPG time, and playback resumes.
                if (!fragment.tsStarted && !fragment.tsStopped) {
                    fragment.tsSeekPosition = (int) curProgess;
                    fragment.startTsChannel();
                } else {
                    fragment.seekPending = true;
                    fragment.videoPlayer.seek((long) (curProgess - max),
                            ServerDate.getEpgTime().getTime());
                    fragment.resumePlayback();

                }
            } else {
                // seekPending marks a seek in flight; the plain seek uses the bar value directly.
                fragment.seekPending = true;

                fragment.videoPlayer.seek((long) curProgess);
            }
        } else if (fragment.isTs && fragment.isTstv) {
            // Without the feature, TS time-shift seeking matches the branch above, except that no
            // resumePlayback follows and seekPending is set after the seek.
            if (!fragment.tsStarted && !fragment.tsStopped) {
                fragment.tsSeekPosition = (int) curProgess;
                LogEx.d("VOPlayControlFragment", "TS@mseek c/m percent ="
                        + fragment.tsSeekPosition / max);
                LogEx.d("VOPlayControlFragment", "TS@onStopTrackingTouch "
                        + "mSeekWhenPrepared == Current  =" + curProgess + " max=" + max
                        + " toStartTsChannelPlay");
                fragment.startTsChannel();
            } else {
                fragment.videoPlayer.seek((long) (curProgess - max),
                        ServerDate.getEpgTime().getTime());
                LogEx.d("VOPlayControlFragment", "TS@onStopTrackingTouch mPlayer.seek "
                        + "at " + (long) (curProgess - max) + " continue play ");
                fragment.seekPending = true;
            }
        } else {
            // Any other stream seeks to an absolute bar position, and seekPending is set in both
            // cases.
            if (curProgess >= max) {
                // a drag to the very end seeks to two seconds before the end
                fragment.videoPlayer.seek(fragment.totalDuration - 2000L);
            } else {
                fragment.videoPlayer.seek((long) curProgess);
                LogEx.d("VOPlayControlFragment", "OnSeekBarChangeListener onStopTrackingTouch "
                        + "mPlayer.seek at " + (long) curProgess);
            }
            fragment.seekPending = true;
        }
        // Every path ends the same way: flags cleared, the bar redrawn from its final values, then
        // onSeekFinished and resetSeekState in that order.
        fragment.touchCounter = 0;
        fragment.userTouching = false;
        fragment.isSeeking = false;
        fragment.refreshProgressBar(seekBar.getProgress(), seekBar.getMax());
        fragment.onSeekFinished();
        fragment.resetSeekState();
    }

}
