package com.talletia.iptvclient.android.common.eventbus.magazine;

/**
 * Carries the poster chosen for a magazine.
 */
public class PosterSelectedEvent {

    private String posterUrl;

    public PosterSelectedEvent(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}
