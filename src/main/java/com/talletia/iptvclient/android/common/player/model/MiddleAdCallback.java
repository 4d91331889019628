package com.talletia.iptvclient.android.common.player.model;

/**
 * One advert of an ads answer: its id, where it plays (forward before the programme, middle at a
 * point of it), its kind (video or image), how long it shows, an image's corner and, once queried, its media URL.
 */
public class MiddleAdCallback {
    private String adId;
    private String position;
    private String type;
    private String url;
    private int duration;
    private int startSeconds;
    private int place;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStartSeconds() {
        return startSeconds;
    }

    public void setStartSeconds(int startSeconds) {
        this.startSeconds = startSeconds;
    }

    /** An image advert's corner of the player: 0 top left, 1 top right, 3 bottom left, 4 bottom right. */
    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }
}
