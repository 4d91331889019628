/*
 * Drives the remote controls for an item pushed to the TV. bind finds the play/pause button, time
 * label, seek bar and key buttons in a root view, attaches their listeners and starts the hide
 * countdown. The TV's reports arrive through setPlayState, which stores state, position and
 * duration and redraws the bar. togglePlay sends play or pause through DlnaManager and flips the
 * state at once. release cancels the timer and clears the handler, and should be called when the
 * controls go away.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import java.util.Timer;

/**
 * Remote controls of an item pushed from the multi-screen page to the TV: play/pause, progress
 * seek, and the TV's keys (0x100A, 0x100B, 0x1007), over DLNA; the controls hide after a while.
 */
public class MultiPlayRemoteController {

    /** The page around the controls. */
    public interface Host {
        void onUserAction();

        void showOverlay(long position, String programCode);
    }

    /** The progress row of the controls. */
    public interface ProgressView {
        void hideProgress();
    }

    final Context context;
    final Handler handler = new PlayerHandler(this);
    final Host hostFragment;
    ProgressView playerView;
    ImageView playPauseButton;
    TextView currentTimeText;
    SeekBar progressBar;
    /**
     * Starts as "1" until setPlayType changes it.
     */
    String playType = "1";
    /**
     * Empty until the TV reports, so the first tap counts as not playing and sends play.
     */
    String playState = "";
    int duration;
    int position;
    /**
     * While true, updateProgress leaves the bar alone so TV reports don't fight the user's drag.
     */
    boolean isTracking;
    boolean overlayShown;
    private Timer hideTimer;

    public MultiPlayRemoteController(Context context, Host host) {
        this.context = context;
        this.hostFragment = host;
    }

    /** Binds the controls inside root. */
    public void bind(View root, ProgressView progressView) {
        this.playerView = progressView;
        playPauseButton = (ImageView) root.findViewById(R.id.remote_play_pause);
        currentTimeText = (TextView) root.findViewById(R.id.remote_time);
        progressBar = (SeekBar) root.findViewById(R.id.remote_progress);
        playPauseButton.setOnClickListener(new PlayToggleClickListener(this));
        progressBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        root.findViewById(R.id.remote_key_ok).setOnClickListener(new DlnaCommandClickListener(this));
        root.findViewById(R.id.remote_key_back).setOnClickListener(new DlnaAltCommandClickListener(this));
        root.findViewById(R.id.remote_key_menu).setOnClickListener(new DlnaThirdCommandClickListener(this));
        // The countdown starts as soon as the controls are bound.
        scheduleHide();
    }

    public void setPlayType(String type) {
        playType = type;
    }

    /** What the TV reports: its state ("PLAYGING" while playing), position and length in seconds. */
    public void setPlayState(String state, int positionSeconds, int durationSeconds) {
        playState = state;
        position = positionSeconds;
        duration = durationSeconds;
        handler.sendEmptyMessage(4);
        // The bar and time label are updated on the calling thread.
        updateProgress();
    }

    void scheduleHide() {
        // Cancelling the old timer keeps only one hide pending, so each call restarts the 5000 ms
        // wait.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        hideTimer.schedule(new HideControlsTask(this), 5000);
    }

    String formatTime(int seconds) {
        // Seconds become hours, minutes and seconds: 3725 gives "01:02:05".
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    void togglePlay() {
        // The state flips locally without waiting for the TV. The next setPlayState overwrites it
        // with what the TV reports.
        if ("PLAYGING".equals(playState)) {
            DlnaManager.getInstance().pause();
            playState = "PAUSED_PLAYBACK";
        } else {
            DlnaManager.getInstance().play();
            playState = "PLAYGING";
        }
    }

    void togglePlayByController() {
        togglePlay();
    }

    void updatePlayButton() {
        handler.sendEmptyMessage(4);
    }

    void updateControls() {
        updatePlayButton();
        updateProgress();
    }

    void updateProgress() {
        // Before bind the bar is null and nothing is drawn. The bar counts in seconds, with
        // duration as its maximum.
        if (progressBar != null && !isTracking) {
            progressBar.setMax(duration);
            progressBar.setProgress(position);
            currentTimeText.setText(formatTime(position));
        }
    }

    void showOverlay(long positionMillis, String programCode) {
        if (hostFragment != null) {
            hostFragment.showOverlay(positionMillis, programCode);
        }
    }

    public void release() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // A null token removes every pending message and callback.
        handler.removeCallbacksAndMessages(null);
    }
}
