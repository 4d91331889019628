package com.talletia.iptvclient.android.common.player.fragment;

import android.os.Handler;
import android.os.Looper;

/**
 * Progress of the play control page: mode 1 (or -1 before known) plays on a media time line,
 * mode 2 on the live (EPG) time line; the chosen play time is kept until the player has sought.
 */
public class ProgressController {
    static final int MODE_UNKNOWN = -1;
    static final int MODE_MEDIA = 1;
    static final int MODE_LIVE = 2;

    final ControlPlayerFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int mode = MODE_UNKNOWN;
    private int state;
    private boolean seekable = true;
    private long playTime;

    ProgressController(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    public int getMode() {
        if (mode == MODE_UNKNOWN) {
            mode = "2".equals(fragment.playType) ? MODE_LIVE : MODE_MEDIA;
        }
        return mode;
    }

    public int getState() {
        return state;
    }

    public boolean isSeekable() {
        return seekable;
    }

    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }

    /** Remembers the play time chosen on the bar; state 1 means a seek is waiting. */
    public void setPlayTime(long time) {
        playTime = time;
        state = 1;
    }

    public long getPlayTime() {
        return playTime;
    }

    /** Posts the progress to the page on the main thread. */
    void update(int progress, int total) {
        handler.post(new ProgressUpdateTask(this, progress, total));
    }

    /** Reloads the page's data and makes seeking possible again. */
    public void refresh() {
        state = 0;
        seekable = true;
        fragment.refreshData();
    }
}
