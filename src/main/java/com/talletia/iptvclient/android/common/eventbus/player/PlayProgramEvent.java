package com.talletia.iptvclient.android.common.eventbus.player;

/**
 * Asks the player to play a programme given by its summary (episode) and play URL.
 */
public class PlayProgramEvent {

    private String summary;
    private String url;

    public PlayProgramEvent(String summary, String url) {
        this.summary = summary;
        this.url = url;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
