package com.talletia.iptvclient.android.common.eventbus.series;

/**
 * Posted when a series' episode list loaded with no breakpoint: the episode to show first.
 */
public class SeriesEpisodeEvent {

    private String episodeName;

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }
}
