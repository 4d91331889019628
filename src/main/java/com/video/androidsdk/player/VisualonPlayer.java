/*
 * Drives a VisualonRenderer as an IBasePlayer: the public calls move an int state (1 opening, 2
 * opened, 3 playing, 4 paused, 5 completed, 6 stopped, 0 released, -1 failed) and report it to the
 * OnEventListener, while the renderer's callbacks come back through onOpened, onCompleted and
 * onFailed. The handler carries the queued open (1), a message 2 that onOpened starts and that
 * stop, completion, failure and surface loss cancel, and the resume (3).
 */
package com.video.androidsdk.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.video.androidsdk.player.common.CommonFunc;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK player over the VisualOn engine (a licensed native player; here its renderer plays
 * through android.media.MediaPlayer). An open waits for a valid surface (handler message 1);
 * after the surface was lost, playback resumes on the new one (message 3).
 */
public class VisualonPlayer implements IBasePlayer {

    static final String TAG = "VisualonPlayer";

    final SurfaceView view;
    final SurfaceHolder surfaceView;
    final VisualonRenderer renderer;
    final VisualonPlayerHandler handler;
    OnEventListener stateListener;
    /**
     * volatile, so a write is seen at once by any thread that reads it.
     */
    volatile int state;
    boolean released;
    boolean canResume;
    boolean openPending;
    String url;

    public VisualonPlayer(Context context, SurfaceView view) {
        this.view = view;
        this.surfaceView = view.getHolder();
        // The renderer gets this player so its MediaPlayer callbacks can call back into it.
        this.renderer = new VisualonRenderer(this, context, new VisualonPlayerListener(this));
        this.handler = new VisualonPlayerHandler(this);
        surfaceView.addCallback(new VisualonSurfaceCallback(this));
    }

    @Override
    public void setOnEventListener(OnEventListener listener) {
        stateListener = listener;
    }

    @Override
    public void open(String url) {
        this.url = url;
        released = false;
        state = 1;
        // Dropping a queued open first means repeated opens leave one message 1, which then uses
        // the latest url.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    void openInternal() {
        CommonFunc.setPlayer(this);
        openPending = true;
        renderer.open(url, surfaceView);
    }

    /** The engine is ready: it reports the stream opened unless a resume is still due. */
    void onOpened() {
        // While canResume is set, the prepare does not count as an open: state, openPending and
        // the listener stay untouched.
        if (canResume) {
            return;
        }
        openPending = false;
        state = 2;
        if (stateListener != null) {
            stateListener.onStateChanged(2);
        }
        handler.sendEmptyMessage(2);
    }

    void onCompleted() {
        state = 5;
        handler.removeMessages(2);
        if (stateListener != null) {
            stateListener.onStateChanged(5);
        }
    }

    void onFailed(int what, int extra) {
        state = -1;
        handler.removeMessages(2);
        if (stateListener != null) {
            stateListener.onError(String.valueOf(what), String.valueOf(extra));
        }
    }

    @Override
    public void start() {
        // Completed (5) may restart from here; opening, stopped and failed states are ignored.
        if (state == 2 || state == 4 || state == 5) {
            renderer.start();
            state = 3;
            if (stateListener != null) {
                stateListener.onStateChanged(3);
            }
        }
    }

    @Override
    public void pause() {
        if (state == 3) {
            renderer.pause();
            state = 4;
            if (stateListener != null) {
                stateListener.onStateChanged(4);
            }
        }
    }

    @Override
    public void stop() {
        // Stopping needs a state above 0 (so not released or failed) and happens once; a second
        // stop is ignored.
        if (state > 0 && state != 6) {
            handler.removeMessages(2);
            renderer.stop();
            state = 6;
            if (stateListener != null) {
                stateListener.onStateChanged(6);
            }
        }
    }

    @Override
    public void release() {
        released = true;
        // All queued messages are removed, so a pending open or resume cannot run after release.
        handler.removeCallbacksAndMessages(null);
        renderer.release();
        state = 0;
        CommonFunc.clearPlayer(this);
    }

    @Override
    public void seek(long position) {
        // Seek state 10 is reported before the engine seeks; before the open completes, the call
        // is ignored.
        if (state >= 2) {
            if (stateListener != null) {
                stateListener.onStateChanged(10);
            }
            renderer.seekTo(position);
        }
    }

    @Override
    public void seek(long position, long now) {
        // now is not used.
        seek(position);
    }

    @Override
    public long getCurrentPosition() {
        // Before the stream opens, or after release or failure, 0 is returned without asking the
        // engine.
        return state >= 2 ? renderer.getPosition() : 0;
    }

    @Override
    public long getDuration() {
        return state >= 2 ? renderer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return state == 3;
    }

    @Override
    public void setVolume(float volume) {
        renderer.setVolume(volume);
    }

    @Override
    public List<String> getVideoTrackNames() {
        // No tracks are exposed here: both lists are new and empty, and the select calls below
        // always return false.
        return new ArrayList<String>();
    }

    @Override
    public List<String> getAudioTrackNames() {
        return new ArrayList<String>();
    }

    @Override
    public boolean selectVideoByIndex(int index) {
        return false;
    }

    @Override
    public boolean selectAudioByIndex(int index) {
        return false;
    }

    void updateProgress() {
        if (stateListener != null && state >= 2 && state != 6) {
            stateListener.onTime(getCurrentPosition());
        }
    }

    /** The surface went away: the engine lets go of it and resumes on the next one. */
    void onSurfaceLost() {
        // Only a live player suspends: opening or later, not stopped and not released; failed (-1)
        // is excluded by state >= 1.
        if (state >= 1 && state != 6 && !released) {
            renderer.suspend();
            canResume = true;
            handler.removeMessages(2);
            handler.sendEmptyMessage(3);
        }
    }
}
