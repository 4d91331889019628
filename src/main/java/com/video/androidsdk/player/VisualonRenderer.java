/*
 * Wraps one android.media.MediaPlayer for a VisualonPlayer: open makes a fresh one on the given
 * holder, its prepared, completion and error callbacks go to the player, and the control calls are
 * skipped while none exists.
 */
package com.video.androidsdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.video.androidsdk.log.LogEx;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;

/**
 * Stand-in for the VisualOn engine's renderer: plays through android.media.MediaPlayer, lets go
 * of the surface on suspend and takes the view's surface again on resume.
 */
class VisualonRenderer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    final VisualonPlayer player;
    final Context context;
    final VOCommonPlayerListener engineListener;
    private MediaPlayer mediaPlayer;
    private boolean wasPlaying;

    VisualonRenderer(VisualonPlayer player, Context context, VOCommonPlayerListener engineListener) {
        this.player = player;
        this.context = context;
        this.engineListener = engineListener;
    }

    void open(String url, SurfaceHolder holder) {
        // Any earlier MediaPlayer is released before a new one is made, so a second open does not
        // leak it.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.setDisplay(holder);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogEx.e(VisualonPlayer.TAG, "open failed: " + e);
            // A failure in setDataSource, setDisplay or prepareAsync reports what -1, extra 0; the
            // MediaPlayer made above is kept.
            player.onFailed(-1, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.onOpened();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.onCompleted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // True marks the error handled, so no completion callback follows it.
        player.onFailed(what, extra);
        return true;
    }

    void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    void pause() {
        // The isPlaying check keeps pause from being called on a player that is prepared or
        // already paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Lets go of the surface, remembering whether it played. */
    void suspend() {
        if (mediaPlayer != null) {
            // isPlaying is read before pausing, since afterwards it would be false and the resume
            // would not restart playback.
            wasPlaying = mediaPlayer.isPlaying();
            if (wasPlaying) {
                mediaPlayer.pause();
            }
            mediaPlayer.setDisplay(null);
        }
    }

    /** Draws on the view's surface again and plays on if it played before. */
    void resume(SurfaceView view) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(view.getHolder());
            if (wasPlaying) {
                mediaPlayer.start();
                // Cleared so a later resume without a new suspend does not start playback again.
                wasPlaying = false;
            }
        }
    }

    void seekTo(long position) {
        if (mediaPlayer != null) {
            // Positions are milliseconds cast to int; above Integer.MAX_VALUE (about 24.8 days)
            // the value wraps.
            mediaPlayer.seekTo((int) position);
        }
    }

    long getPosition() {
        // 0 is returned while no MediaPlayer exists, as before open or after release.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }
}
