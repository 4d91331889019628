package com.video.androidsdk.player.multi;

import com.render.vrlib.a.g;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * One of the players of a multi-angle (VR) view: its decoder, its state, the texture it draws
 * into, and whether it has shown a picture or failed.
 */
public class PlayerHolder {

    private final IjkMediaPlayer player;
    private final String url;
    private int state;
    private g texture;
    public volatile boolean isRendered;

    public PlayerHolder(IjkMediaPlayer player, String url) {
        this.player = player;
        this.url = url;
    }

    public IjkMediaPlayer getPlayer() {
        return player;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTexture(g texture) {
        this.texture = texture;
    }

    public boolean isError() {
        return state == -1;
    }
}
