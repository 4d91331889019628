package com.video.androidsdk.player;

import android.content.Context;
import android.view.SurfaceView;

import com.video.androidsdk.log.LogEx;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The SDK player over the ijk decoder, showing on a SurfaceView. An open waits for the surface
 * (handler message 1); when the surface goes away while playing, playback pauses and resumes
 * once it is back (message 3).
 */
public class IjkPlayer extends IjkBasePlayer {

    static final String TAG = "IjkPlayer";

    final SurfaceView renderView;
    /** When set, a resume keeps the surface the decoder has instead of handing it over again. */
    boolean keepSurfaceOnResume;
    boolean resumePending;
    boolean wasPlaying;
    boolean playerReleased;
    boolean controlsShown;
    final IjkSurfaceCallback surfaceCallback;

    public IjkPlayer(Context context, SurfaceView renderView) {
        super(TAG, context);
        this.renderView = renderView;
        this.handler = new IjkPlayerHandler(this);
        this.surfaceCallback = new IjkSurfaceCallback(this);
        if (renderView != null) {
            attachSurfaceCallback();
        }
    }

    private void attachSurfaceCallback() {
        renderView.getHolder().addCallback(surfaceCallback);
        if (renderView.getHolder().getSurface() != null && renderView.getHolder().getSurface().isValid()) {
            surface = renderView.getHolder().getSurface();
            surfaceReady = true;
        }
    }

    @Override
    void addListeners(IjkMediaPlayer player) {
        player.setOnPreparedListener(new IjkPreparedListener(this));
        player.setOnCompletionListener(new IjkCompletionListener(this));
        player.setOnBufferingUpdateListener(new IjkBufferingUpdateListener(this));
        player.setOnSeekCompleteListener(new IjkSeekCompleteListener(this));
        player.setOnErrorListener(new IjkErrorListener(this));
        player.setOnInfoListener(new IjkInfoListener(this));
    }

    /** Opens once the surface is ready (message 1 waits for it). */
    @Override
    public void open(String url) {
        this.url = url;
        playerReleased = false;
        if (renderView != null) {
            attachSurfaceCallback();
        }
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    void openPlayer() {
        super.open(url);
    }

    @Override
    public void release() {
        playerReleased = true;
        super.release();
        if (renderView != null) {
            renderView.getHolder().removeCallback(surfaceCallback);
            surfaceReady = false;
        }
    }

    void updateUI() {
        updateProgress();
    }

    /** Message 4: the control buttons are hidden once a picture shows, shown while it loads. */
    static void updateControlButtons(IjkPlayer player, boolean isShow) {
        player.controlsShown = isShow;
        LogEx.d(TAG, "control buttons " + (isShow ? "shown" : "hidden"));
    }
}
