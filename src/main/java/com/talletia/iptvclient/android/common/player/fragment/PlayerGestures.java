/*
 * Turns touch gestures on the player into actions. Taps go straight to the fragment. A scroll
 * fixes one swipe kind on its first move, and each later move computes brightness, volume or a
 * pending seek target from the values captured at that start. The kind, start values and target
 * are fields shared by onDown, onScroll, startSwipe and onUp. So onDown must reset the kind before
 * a new gesture, and onUp must be called when the finger lifts for the seek to happen. Each move
 * reposts this object as a one-second delayed task that closes the dialogs.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol.BrightControlDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol.PlayControlDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol.VoiceControlDialog;

/**
 * Touches on the player: a single tap shows or hides the controls, a double tap enters or leaves
 * full screen. A swipe, told apart by its first move: up or down on the left half sets the
 * screen's brightness, on the right half the volume, and sideways (not on a live channel) the
 * position to play from, each shown in its dialog, which closes a second after the last move (run);
 * the seek is made when the finger is lifted.
 */
class PlayerGestures extends GestureDetector.SimpleOnGestureListener implements Runnable {
    /**
     * Kinds held in swipe; SWIPE_NONE means no kind is chosen yet, so the next onScroll tries to
     * pick one.
     */
    static final int SWIPE_NONE = 0;
    static final int SWIPE_BRIGHTNESS = 1;
    static final int SWIPE_VOLUME = 2;
    static final int SWIPE_SEEK = 3;

    final PlayerFragment fragment;
    /**
     * Set at most once per gesture by startSwipe and then kept even if the finger changes
     * direction; reset by onDown and onUp.
     */
    int swipe = SWIPE_NONE;
    /**
     * Start values read when the swipe began; every move adds the total travel from the down event
     * to these rather than summing per-move steps.
     */
    private float startBrightness;
    private int startVolume;
    private long startPosition;
    /**
     * Pending seek position, in the player's duration units (divided by 1000 for display), or -1
     * when none; onUp applies and clears it.
     */
    long seekTarget = -1;
    /**
     * Each dialog is built on the first swipe of its kind, reused afterwards, and closed by run.
     */
    BrightControlDialog brightDialog;
    VoiceControlDialog voiceDialog;
    PlayControlDialog playDialog;

    PlayerGestures(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Resetting here makes every new touch choose its swipe kind afresh.
        swipe = SWIPE_NONE;
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        fragment.toggleControls();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (fragment.fullScreen) {
            fragment.exitFullScreen();
        } else {
            fragment.enterFullScreen();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        // A null down event, no activity or an unmeasured container leaves the scroll unhandled;
        // the width is used as a divisor below.
        if (down == null || fragment.activity == null || fragment.playerContainer.getWidth() == 0) {
            return false;
        }
        float width = fragment.playerContainer.getWidth();
        float height = fragment.playerContainer.getHeight();
        // dx grows to the right and dy grows upward (down minus move, since screen y grows
        // downward), both measured from the first touch.
        float dx = move.getX() - down.getX();
        float dy = down.getY() - move.getY();
        if (swipe == SWIPE_NONE) {
            // More horizontal than vertical travel asks for a seek; if startSwipe refuses it,
            // swipe stays NONE and the next move tries again.
            startSwipe(down, Math.abs(dx) > Math.abs(dy), width);
        }
        if (swipe == SWIPE_BRIGHTNESS) {
            // A full-height swipe spans the whole range. Example: start 0.5, dy 300 on a 1000 px
            // view gives 0.8, shown as 80; the 0.01 floor keeps the value off zero and away from
            // the negative system setting.
            float brightness = Math.max(0.01f, Math.min(1f, startBrightness + dy / height));
            WindowManager.LayoutParams params = fragment.activity.getWindow().getAttributes();
            params.screenBrightness = brightness;
            fragment.activity.getWindow().setAttributes(params);
            brightDialog.setBrightness(Math.round(brightness * 100));
        } else if (swipe == SWIPE_VOLUME) {
            AudioManager audio = (AudioManager) fragment.activity.getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Example: max 15, start 5, dy 400 on 1000 px: round(0.4 * 15) = 6, so volume 11,
            // shown as 11 * 100 / 15 = 73 by integer division.
            int volume = Math.max(0, Math.min(max, startVolume + Math.round(dy / height * max)));
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            voiceDialog.setVolume(volume * 100 / max);
        } else if (swipe == SWIPE_SEEK) {
            long duration = fragment.videoPlayer.getDuration();
            // Full width spans the whole duration. Example: duration 600000, start 100000, dx 270
            // on 1080 px adds 150000, so the target is 250000, shown as 41 percent; the last
            // argument tells the dialog whether the target lies ahead of the start.
            seekTarget = Math.max(0, Math.min(duration, startPosition + (long) (dx / width * duration)));
            playDialog.update((int) (seekTarget * 100 / duration), PlayerFragment.formatTime(seekTarget / 1000),
                    PlayerFragment.formatTime(duration / 1000), seekTarget >= startPosition);
        }
        if (swipe != SWIPE_NONE) {
            // Cancelling before reposting means the dialogs close one second after the last move,
            // not after the first.
            fragment.playerHandler.removeCallbacks(this);
            fragment.playerHandler.postDelayed(this, 1000);
        }
        return swipe != SWIPE_NONE;
    }

    private void startSwipe(MotionEvent down, boolean sideways, float width) {
        if (sideways) {
            // No player, play type "2", or a duration that is unknown or zero refuses the seek;
            // the positive duration also keeps the percent division in onScroll off zero.
            if (fragment.videoPlayer == null || "2".equals(fragment.playType) || fragment.videoPlayer.getDuration() <= 0) {
                return;
            }
            swipe = SWIPE_SEEK;
            startPosition = fragment.videoPlayer.getCurrentPosition();
            if (playDialog == null) {
                playDialog = new PlayControlDialog(fragment.activity);
            }
            playDialog.show();
        } else if (down.getX() < width / 2) {
            swipe = SWIPE_BRIGHTNESS;
            startBrightness = fragment.activity.getWindow().getAttributes().screenBrightness;
            if (startBrightness < 0) {
                startBrightness = 0.5f; // the system's setting: start from the middle
            }
            if (brightDialog == null) {
                brightDialog = new BrightControlDialog(fragment.activity);
            }
            brightDialog.show();
        } else {
            swipe = SWIPE_VOLUME;
            startVolume = ((AudioManager) fragment.activity.getSystemService(Context.AUDIO_SERVICE))
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            if (voiceDialog == null) {
                voiceDialog = new VoiceControlDialog(fragment.activity);
            }
            voiceDialog.show();
        }
    }

    /** The finger is lifted: a seek swipe plays from where it ended. */
    void onUp() {
        // The kind is reset whatever it was, so brightness and volume swipes also end here;
        // clearing seekTarget keeps a later gesture from repeating this seek.
        if (swipe == SWIPE_SEEK && seekTarget >= 0) {
            fragment.seekTo((int) seekTarget);
            seekTarget = -1;
        }
        swipe = SWIPE_NONE;
    }

    @Override
    public void run() {
        // Only dialogs that exist and are showing are closed; ones never created are skipped.
        for (Dialog dialog : new Dialog[] {brightDialog, voiceDialog, playDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
