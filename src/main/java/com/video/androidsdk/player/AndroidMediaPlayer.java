/*
 * Drives one android.media.MediaPlayer at a time through the SDK's state numbers, reporting state
 * changes, errors and positions to an OnEventListener and usage events to CollectAgent under a
 * per-stream playId. open discards any previous MediaPlayer, builds a new one whose listener
 * objects are each given this player, and prepares it asynchronously; start, pause, stop and seek
 * check the state field before touching it. The position loop is handler message 2, begun by start
 * and ended by stop and release.
 */
package com.video.androidsdk.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceView;

import com.video.androidsdk.collect.CollectAgent;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.CommonFunc;
import com.video.androidsdk.player.common.TimeStats;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK player over android.media.MediaPlayer, showing on a SurfaceView. State: -1 error,
 * 0 idle/released, 1 opening, 2 opened, 3 playing, 4 paused, 5 completed, 6 stopped.
 */
public class AndroidMediaPlayer implements IBasePlayer {

    static final String TAG = "AndroidMediaPlayer";

    final Context context;
    final SurfaceView surfaceView;
    MediaPlayer mediaPlayer;
    volatile int state;
    boolean preparing;
    boolean surfaceReady;
    OnEventListener stateListener;
    Handler handler;
    private String url;
    private MediaSurfaceCallback surfaceCallback;
    /**
     * Shared by every instance of this class and its subclasses, so each open in the process takes
     * the next playId: the first open gives 1, the next 2.
     */
    private static int lastPlayId;
    /** Id of the current stream in the usage data (CollectAgent). */
    int playId;

    public AndroidMediaPlayer(Context context, SurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.handler = new AndroidMediaPlayerHandler(this);
        if (surfaceView != null) {
            surfaceCallback = new MediaSurfaceCallback(this);
            surfaceView.getHolder().addCallback(surfaceCallback);
            // surfaceReady starts true only when the holder's surface already exists and is valid;
            // attachSurface sets the display only when it is true.
            surfaceReady = surfaceView.getHolder().getSurface() != null
                    && surfaceView.getHolder().getSurface().isValid();
        }
    }

    @Override
    public void setOnEventListener(OnEventListener listener) {
        stateListener = listener;
    }

    @Override
    public void open(String url) {
        LogEx.d(TAG, "open " + url);
        // Ends any earlier stream first: its usage end is reported unless it was already stopped,
        // and state returns to 0.
        releaseMediaPlayer();
        // release removes the surface callback, so opening again after release adds a new one and
        // rechecks the surface.
        if (surfaceView != null && surfaceCallback == null) {
            surfaceCallback = new MediaSurfaceCallback(this);
            surfaceView.getHolder().addCallback(surfaceCallback);
            surfaceReady = surfaceView.getHolder().getSurface() != null
                    && surfaceView.getHolder().getSurface().isValid();
        }
        this.url = url;
        TimeStats.record(TimeStats.TimeEvent.OPEN_START_TIME);
        playId = ++lastPlayId;
        CollectAgent.onOpenPlayUrl(playId);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
        mediaPlayer.setOnSeekCompleteListener(new MediaSeekCompleteListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new MediaBufferingUpdateListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new MediaVideoSizeListener(this));
        mediaPlayer.setOnInfoListener(new MediaInfoListener(this));
        mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
        CommonFunc.setPlayer(this);
        try {
            mediaPlayer.setDataSource(context, android.net.Uri.parse(url));
            attachSurface();
            state = 1;
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogEx.e(TAG, "open failed: " + e);
            state = -1;
            preparing = false;
            CollectAgent.onPlayError(playId, String.valueOf(e.getMessage()));
            if (stateListener != null) {
                stateListener.onError("-1", String.valueOf(e.getMessage()));
            }
        }
    }

    void attachSurface() {
        if (mediaPlayer != null && surfaceReady && surfaceView != null) {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
    }

    @Override
    public void start() {
        // Accepted only from opened, paused, completed or stopped; a call while opening (1),
        // playing, idle or in error is logged and dropped.
        if (mediaPlayer == null || !(state == 2 || state == 4 || state == 5 || state == 6)) {
            LogEx.w(TAG, "start ignored in state " + state);
            return;
        }
        if (state == 6) {
            // A stopped MediaPlayer must be prepared again.
            open(url);
            // Nothing plays on this call: the stream is opened again from the saved url under a
            // new playId and state becomes 1.
            return;
        }
        if (state == 4) {
            CollectAgent.onPlayResume(playId);
        }
        mediaPlayer.start();
        state = 3;
        // Clearing a queued message 2 first keeps a single position loop, since each tick posts
        // the next; without it a resume would double the report rate.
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
        // Ignored with no MediaPlayer, when idle or in error (0 or -1) and when already stopped,
        // so the end is reported once per stream.
        if (mediaPlayer == null || state <= 0 || state == 6) {
            return;
        }
        handler.removeMessages(2);
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            LogEx.w(TAG, "stop in state " + state);
        }
        state = 6;
        preparing = false;
        CollectAgent.onPlayEnd(playId);
        if (stateListener != null) {
            stateListener.onStateChanged(6);
        }
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        if (surfaceView != null && surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
            surfaceCallback = null;
        }
        CommonFunc.clearPlayer(this);
    }

    private void releaseMediaPlayer() {
        handler.removeMessages(2);
        if (mediaPlayer != null) {
            // A stopped stream already sent onPlayEnd in stop, so only a still-active one (states
            // 1 to 5) reports it here.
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
        // Accepted from opened onward, completed and stopped included; state 10 is reported before
        // the MediaPlayer is asked to move.
        if (mediaPlayer == null || state < 2) {
            return;
        }
        TimeStats.record(TimeStats.TimeEvent.SEEK_START_TIME);
        CollectAgent.onPlaySeek(playId);
        if (stateListener != null) {
            stateListener.onStateChanged(10);
        }
        // The int cast passes positions up to Integer.MAX_VALUE ms (about 24.8 days) unchanged,
        // e.g. 90000 stays 90000.
        mediaPlayer.seekTo((int) position);
    }

    @Override
    public void seek(long position, long now) {
        // now is not used here; a time-shifted seek is an ordinary seek to position.
        seek(position);
    }

    @Override
    public long getCurrentPosition() {
        // Before prepare (state below 2) the MediaPlayer is not asked, so 0 is returned;
        // getDuration keeps the same rule.
        if (mediaPlayer == null || state < 2) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null || state < 2) {
            return 0;
        }
        return mediaPlayer.getDuration();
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

    @Override
    public List<String> getVideoTrackNames() {
        return trackNames(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
    }

    @Override
    public List<String> getAudioTrackNames() {
        return trackNames(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
    }

    /** MediaPlayer plays the first video track only, so only index 0 can be chosen. */
    @Override
    public boolean selectVideoByIndex(int index) {
        return index == 0 && !getVideoTrackNames().isEmpty();
    }

    @Override
    public boolean selectAudioByIndex(int index) {
        int track = trackIndex(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, index);
        // A negative track means no such audio track or no prepared MediaPlayer, which also
        // ensures mediaPlayer is non-null below.
        if (track < 0) {
            return false;
        }
        try {
            mediaPlayer.selectTrack(track);
            return true;
        } catch (RuntimeException e) {
            LogEx.w(TAG, "audio track " + index + " not selected: " + e);
            return false;
        }
    }

    private MediaPlayer.TrackInfo[] tracks() {
        // getTrackInfo is only asked once prepared; before that, and when it returns null or
        // throws, an empty array is given so callers need no checks.
        if (mediaPlayer == null || state < 2) {
            return new MediaPlayer.TrackInfo[0];
        }
        try {
            MediaPlayer.TrackInfo[] info = mediaPlayer.getTrackInfo();
            return info == null ? new MediaPlayer.TrackInfo[0] : info;
        } catch (RuntimeException e) {
            return new MediaPlayer.TrackInfo[0];
        }
    }

    private List<String> trackNames(int type) {
        List<String> names = new ArrayList<String>();
        for (MediaPlayer.TrackInfo info : tracks()) {
            if (info.getTrackType() == type) {
                String language = info.getLanguage();
                // A track with no language or the code "und" is named by its 1-based place among
                // names of its type: audio tracks "eng" and "und" give ["eng", "2"].
                names.add(language == null || "und".equals(language) ? String.valueOf(names.size() + 1) : language);
            }
        }
        return names;
    }

    /** The MediaPlayer track number of the index-th track of the type, or -1. */
    private int trackIndex(int type, int index) {
        MediaPlayer.TrackInfo[] info = tracks();
        int n = 0;
        for (int i = 0; i < info.length; i++) {
            // n counts only tracks of the asked type and rises after the compare: for [video,
            // audio, audio], audio index 1 skips i=1 (n=0) and returns i=2.
            if (info[i].getTrackType() == type && n++ == index) {
                return i;
            }
        }
        return -1;
    }

    /** Message 2: reports the position and repeats every second while a stream is open. */
    void onTick() {
        // The loop ends with no MediaPlayer, before prepare or after stop; paused and completed
        // streams keep reporting each second.
        if (mediaPlayer == null || state < 2 || state == 6) {
            return;
        }
        if (stateListener != null) {
            stateListener.onTime(getCurrentPosition());
        }
        handler.sendEmptyMessageDelayed(2, 1000L);
    }
}
