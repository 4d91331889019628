package com.talletia.iptvclient.android.mobile.blackout;

import java.util.Date;

/**
 * Keeps the window of the programme being played for the blackout checks: its start, duration,
 * the preview allowance of a blacked-out slot and the widths of the player views.
 */
public class PlaybackTracker {
    private static PlaybackTracker instance;

    private Date startTime;
    private long duration;
    private long delay;
    private long previewEndTime;
    private int playerWidth;
    private int secondaryWidth;

    public static synchronized PlaybackTracker getInstance() {
        if (instance == null) {
            instance = new PlaybackTracker();
        }
        return instance;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /** Delay before the blackout takes over, e.g. the length of a preview. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }

    /** The preview of a blacked-out slot ends previewMillis from now. */
    public void startPreviewTimer(int previewMillis) {
        this.previewEndTime = System.currentTimeMillis() + previewMillis;
    }

    public void setPlayerWidth(int playerWidth) {
        this.playerWidth = playerWidth;
    }

    public int getPlayerWidth() {
        return playerWidth;
    }

    public void setSecondaryWidth(int secondaryWidth) {
        this.secondaryWidth = secondaryWidth;
    }

    public int getSecondaryWidth() {
        return secondaryWidth;
    }
}
