/*
 * Gives the ijk-decoder players one IjkMediaPlayer at a time, the state numbers, and usage events
 * to CollectAgent under a per-stream playId. open releases the old decoder, lets the subclass add
 * its listeners through addListeners, sets the surface and prepares asynchronously; start, pause,
 * stop and seek check the state field first. The subclass must set handler before start or stop,
 * which use it unchecked; releaseDecoder clears every message and callback of that handler.
 */
package com.video.androidsdk.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import com.video.androidsdk.collect.CollectAgent;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.CommonFunc;
import com.video.androidsdk.player.common.TimeStats;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * What the players over the ijk decoder share: the decoder, its state (-1 error, 0 idle,
 * 1 opening, 2 opened, 3 playing, 4 paused, 5 completed, 6 stopped), the surface it draws on and
 * the position reports (handler message 2, each second). Subclasses hang their own listeners on
 * the decoder and keep their own handler.
 */
abstract class IjkBasePlayer implements IBasePlayer {

    final String tag;
    final Context context;
    IjkMediaPlayer mediaPlayer;
    volatile int state;
    boolean preparing;
    OnEventListener stateListener;
    Handler handler;
    Surface surface;
    volatile boolean surfaceReady;
    String url;
    int playId;
    /**
     * Separate from AndroidMediaPlayer's counter and shared by all ijk subclasses, so each open
     * here takes the next number.
     */
    private static int lastPlayId;

    IjkBasePlayer(String tag, Context context) {
        this.tag = tag;
        this.context = context;
    }

    /** Hangs the subclass's listeners on a new decoder. */
    abstract void addListeners(IjkMediaPlayer player);

    /** Gives a new decoder the surface it draws on. */
    void attachSurface(IjkMediaPlayer player) {
        // With surfaceReady false or no surface the decoder gets no surface at open.
        if (surfaceReady && surface != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setOnEventListener(OnEventListener listener) {
        stateListener = listener;
    }

    @Override
    public void open(String url) {
        LogEx.d(tag, "open " + url);
        // Drops the old decoder and every pending handler message, reporting the end of an active
        // stream, before the new playId is taken.
        releaseDecoder();
        this.url = url;
        playId = ++lastPlayId;
        TimeStats.record(TimeStats.TimeEvent.OPEN_START_TIME);
        CollectAgent.onOpenPlayUrl(playId);
        mediaPlayer = new IjkMediaPlayer();
        // The subclass's listeners are on the decoder before prepareAsync is called.
        addListeners(mediaPlayer);
        CommonFunc.setPlayer(this);
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            attachSurface(mediaPlayer);
            state = 1;
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogEx.e(tag, "open failed: " + e);
            state = -1;
            preparing = false;
            CollectAgent.onPlayError(playId, String.valueOf(e.getMessage()));
            if (stateListener != null) {
                stateListener.onError("-1", String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public void start() {
        // A stopped stream (6) is not reopened here: start is dropped and open must be called
        // again.
        if (mediaPlayer == null || !(state == 2 || state == 4 || state == 5)) {
            LogEx.w(tag, "start ignored in state " + state);
            return;
        }
        if (state == 4) {
            CollectAgent.onPlayResume(playId);
        }
        mediaPlayer.start();
        state = 3;
        // Clearing message 2 first keeps only one queued report when start is called again.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
        if (stateListener != null) {
            stateListener.onStateChanged(3);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer == null || state != 3) {
            return;
        }
        mediaPlayer.pause();
        state = 4;
        CollectAgent.onPlayPause(playId);
        if (stateListener != null) {
            stateListener.onStateChanged(4);
        }
    }

    @Override
    public void stop() {
        // Only states 1 to 5 stop; no decoder, idle, error or an earlier stop return at once, so
        // the end is reported once.
        if (mediaPlayer == null || state <= 0 || state == 6) {
            return;
        }
        handler.removeMessages(2);
        mediaPlayer.stop();
        state = 6;
        preparing = false;
        CollectAgent.onPlayEnd(playId);
        if (stateListener != null) {
            stateListener.onStateChanged(6);
        }
    }

    @Override
    public void release() {
        releaseDecoder();
        CommonFunc.clearPlayer(this);
    }

    void releaseDecoder() {
        if (handler != null) {
            // A null token removes every message and Runnable of the handler, including the
            // subclass's own; the null check covers a subclass that has not set handler yet.
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            if (state > 0 && state != 6) {
                CollectAgent.onPlayEnd(playId);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = 0;
        preparing = false;
    }

    @Override
    public void seek(long position) {
        // Accepted from opened onward, completed and stopped included; the listener hears state 10
        // before seekTo, which takes the long position unchanged.
        if (mediaPlayer == null || state < 2) {
            return;
        }
        TimeStats.record(TimeStats.TimeEvent.SEEK_START_TIME);
        CollectAgent.onPlaySeek(playId);
        if (stateListener != null) {
            stateListener.onStateChanged(10);
        }
        mediaPlayer.seekTo(position);
    }

    @Override
    public void seek(long position, long now) {
        // now is ignored; the time-shifted form seeks to position alone.
        seek(position);
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null || state < 2 ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null || state < 2 ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && state == 3;
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** The ijk decoder gives no track list; the stream plays its first tracks. */
    @Override
    public List<String> getVideoTrackNames() {
        // A new empty list on each call, so callers may change it; both select methods answer
        // false.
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

    /** Reports the position while a stream is open (message 2 of the handler). */
    void updateProgress() {
        // Sends one report and does not post message 2 again; nothing is sent before prepare,
        // after stop or with no listener.
        if (mediaPlayer != null && stateListener != null && state >= 2 && state != 6) {
            stateListener.onTime(getCurrentPosition());
        }
    }
}
