package com.video.androidsdk.player;

import java.util.List;

/**
 * A player of the SDK. States reported to the listener: 2 opened (prepared), 3 playing, 4 paused,
 * 5 playback completed, 6 stopped, 7 buffering start, 9 buffering end, 10 seeking, 11 seek
 * completed, 12 first frame rendered. Positions are in milliseconds.
 */
public interface IBasePlayer {

    interface OnEventListener {
        void onStateChanged(int status);

        /** The play position, about once a second while a stream is open. */
        void onTime(long position);

        void onBufferingUpdate(int percent);

        void onError(String errorCode, String errorMsg);
    }

    void setOnEventListener(OnEventListener listener);

    void open(String url);

    void start();

    void pause();

    void stop();

    void release();

    void seek(long position);

    /** Seeks a time-shifted stream to position; now is the current EPG time. */
    void seek(long position, long now);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setVolume(float volume);

    /** Names of the stream's video tracks (their languages or numbers), in track order. */
    List<String> getVideoTrackNames();

    List<String> getAudioTrackNames();

    /** Plays the index-th video track of getVideoTrackNames; false when it cannot be chosen. */
    boolean selectVideoByIndex(int index);

    boolean selectAudioByIndex(int index);
}
