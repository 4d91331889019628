/*
 * Adds to the MediaPlayer-based player a buffer report and a remembered position. Its
 * ExoplayerHandler replaces the base handler, start queues messages 20 and 21 once playing, and
 * stop saves the position before the MediaPlayer stops so getCurrentPosition still answers
 * afterward.
 */
package com.video.androidsdk.player;

import android.content.Context;
import android.view.SurfaceView;

import com.video.androidsdk.log.LogEx;

/**
 * The adaptive-stream player of the SDK. Played through android.media.MediaPlayer; besides the
 * position (message 2) it reports the buffered share each second (message 21) and keeps the last
 * position (message 20), which it still gives after the stream is stopped.
 */
public class Exoplayer extends AndroidMediaPlayer {

    static final String TAG = "Exoplayer";

    int bufferPercent;
    long lastPosition;
    boolean controlsShown;

    public Exoplayer(Context context, SurfaceView surfaceView) {
        super(context, surfaceView);
        // Replaces the handler built by the base constructor, so messages 2, 20 and 21 all go to
        // ExoplayerHandler.
        handler = new ExoplayerHandler(this);
    }

    @Override
    public void open(String url) {
        super.open(url);
        if (mediaPlayer != null) {
            // Overrides the buffering listener set by the base open so percentages land in
            // bufferPercent; it runs after a failed open too, since mediaPlayer is kept.
            mediaPlayer.setOnBufferingUpdateListener(new ExoBufferingListener(this));
        }
    }

    @Override
    public void start() {
        super.start();
        // A start from stopped only reopens the stream (state 1), so messages 20 and 21 begin on a
        // later start.
        if (state == 3) {
            handler.removeMessages(20);
            handler.removeMessages(21);
            handler.sendEmptyMessage(20);
            handler.sendEmptyMessage(21);
        }
    }

    @Override
    public void stop() {
        // Must run before super.stop: afterwards state is 6, updatePosition would skip and the
        // older value would remain.
        updatePosition();
        handler.removeMessages(20);
        handler.removeMessages(21);
        super.stop();
    }

    @Override
    public void release() {
        handler.removeMessages(20);
        handler.removeMessages(21);
        super.release();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null || state == 6 ? lastPosition : super.getCurrentPosition();
    }

    void updateProgress() {
        if (stateListener != null && state >= 2 && state != 6) {
            // Uses the base position, which is 0 without a MediaPlayer, instead of the saved
            // value.
            stateListener.onTime(super.getCurrentPosition());
        }
    }

    void updatePosition() {
        if (mediaPlayer != null && state >= 2 && state != 6) {
            lastPosition = super.getCurrentPosition();
        }
    }

    void updateBuffer() {
        if (stateListener != null && state >= 2 && state != 6) {
            stateListener.onBufferingUpdate(bufferPercent);
        }
    }

    void setControlsShown(boolean isShow) {
        controlsShown = isShow;
        LogEx.d(TAG, "controls " + (isShow ? "shown" : "hidden"));
    }
}
