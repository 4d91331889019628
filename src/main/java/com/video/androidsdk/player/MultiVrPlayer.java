package com.video.androidsdk.player;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;

import com.render.vrlib.MDVRLibrary;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.CommonFunc;
import com.video.androidsdk.player.multi.PlayerHolder;
import com.video.androidsdk.player.render.IRender;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The multi-angle player: one ijk decoder per camera URL, each drawing into a texture of the VR
 * library; one of them (currentPlayerId) is shown and heard. Swipes on the render switch to the
 * neighbour; bullet time sweeps through all cameras (BulletTimeStateListener).
 */
public class MultiVrPlayer extends IjkBasePlayer {

    static final String TAG = "MultiVrPlayer";
    /** Request of MultiVrPlayerRequestHandler: open the decoder arg1. */
    static final int REQUEST_OPEN = 1;

    /** A bullet-time sweep: the step reached, the pause between steps, and whether it comes back. */
    static class BulletTimeConfig {
        int curId;
        final long interval;
        final boolean back;

        BulletTimeConfig(long interval, boolean back) {
            this.interval = interval;
            this.back = back;
        }
    }

    final IRender render;
    final MDVRLibrary vrLibrary = new MDVRLibrary();
    final List<PlayerHolder> players = new ArrayList<PlayerHolder>();
    final List<String> mlistURL = new ArrayList<String>();
    final MultiVrPlayerRequestHandler requestHandler;
    int playerCount;
    int currentPlayerId;
    int pendingRequest;
    int bulletMode;
    int bulletIndex;
    BulletTimeConfig bulletTimeAllCfg;
    boolean resumePending;
    boolean wasPlaying;
    boolean controlsShown;
    boolean touchActive = true;
    private Rect videoWindow = new Rect();

    public MultiVrPlayer(Context context, IRender render) {
        super(TAG, context);
        this.render = render;
        this.handler = new MultiVrPlayerHandler(this);
        this.requestHandler = new MultiVrPlayerRequestHandler(this);
        render.setOnSurfaceReadyCallback(new MultiVrSurfaceReadyCallback(this));
        render.setOnSurfaceDestroyCallback(new MultiVrSurfaceDestroyCallback(this));
        render.setOnStateChangedListener(new MultiVrStateChangedListener(this));
        vrLibrary.setSurfaceTexturesCallback(new MultiVrSurfaceTexturesCallback(this));
        vrLibrary.setBulletIndexListener(new BulletIndexListener(this));
        vrLibrary.setStateListener(new BulletTimeStateListener(this));
    }

    /** Each camera decoder gets its MultiVrDecoderListener in open. */
    @Override
    void addListeners(IjkMediaPlayer player) {
    }

    /** Opens the cameras of urls (separated by ","), the first one shown. */
    @Override
    public void open(String urls) {
        releaseDecoder();
        players.clear();
        mlistURL.clear();
        for (String url : urls.split(",")) {
            if (!url.trim().isEmpty()) {
                mlistURL.add(url.trim());
            }
        }
        url = urls;
        playerCount = mlistURL.size();
        for (String cameraUrl : mlistURL) {
            IjkMediaPlayer decoder = new IjkMediaPlayer();
            PlayerHolder holder = new PlayerHolder(decoder, cameraUrl);
            MultiVrDecoderListener listener = new MultiVrDecoderListener(this, holder);
            decoder.setOnPreparedListener(listener);
            decoder.setOnInfoListener(listener);
            decoder.setOnErrorListener(listener);
            players.add(holder);
        }
        if (players.isEmpty()) {
            return;
        }
        currentPlayerId = 0;
        mediaPlayer = players.get(0).getPlayer();
        state = 1;
        preparing = true;
        CommonFunc.setPlayer(this);
        vrLibrary.createTextures(playerCount);
        // The decoders open one after another.
        pendingRequest = REQUEST_OPEN;
        for (int i = 0; i < playerCount; i++) {
            requestHandler.sendMessageDelayed(requestHandler.obtainMessage(0, i, 0), 100L * i);
        }
    }

    /** Runs a request of MultiVrPlayerRequestHandler for the decoder index. */
    void runRequest(int request, int index) {
        if (request != REQUEST_OPEN || index < 0 || index >= players.size()) {
            return;
        }
        PlayerHolder holder = players.get(index);
        try {
            holder.getPlayer().setDataSource(context, Uri.parse(holder.getUrl()));
            holder.setState(1);
            holder.getPlayer().prepareAsync();
        } catch (Exception e) {
            LogEx.e(TAG, "camera " + index + " not opened: " + e);
            holder.setState(-1);
            if (index == currentPlayerId && stateListener != null) {
                stateListener.onError("-1", String.valueOf(e.getMessage()));
            }
        }
    }

    /** A decoder is ready: the shown one reports the stream opened. */
    void onDecoderPrepared(PlayerHolder holder) {
        holder.setState(2);
        holder.getPlayer().setVolume(0f, 0f);
        if (players.indexOf(holder) == currentPlayerId) {
            holder.getPlayer().setVolume(1f, 1f);
            state = 2;
            preparing = false;
            if (stateListener != null) {
                stateListener.onStateChanged(2);
            }
        }
    }

    /** Starts every opened camera, so a switch shows a running picture. */
    @Override
    public void start() {
        for (PlayerHolder holder : players) {
            if (holder.getState() == 2 || holder.getState() == 4) {
                holder.getPlayer().start();
                holder.setState(3);
            }
        }
        if (mediaPlayer != null && state >= 2) {
            state = 3;
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    void releaseDecoder() {
        requestHandler.removeCallbacksAndMessages(null);
        for (PlayerHolder holder : players) {
            if (holder.getPlayer() != mediaPlayer) {
                holder.getPlayer().release();
            }
        }
        super.releaseDecoder();
    }

    /** Starts a bullet-time sweep through the cameras (and back when back is set). */
    public void startBulletTime(long interval, boolean back) {
        bulletMode = 1;
        bulletTimeAllCfg = new BulletTimeConfig(interval, back);
        vrLibrary.a(interval, MDVRLibrary.BulletTimeMode.MODE_TO_RIGHT_ONLY);
    }

    int getCount() {
        return players.size();
    }

    /** Shows and plays the sound of camera id. */
    void setPlayerId(int id) {
        if (id < 0 || id >= players.size()) {
            return;
        }
        currentPlayerId = id;
        for (int i = 0; i < players.size(); i++) {
            float volume = i == id ? 1f : 0f;
            players.get(i).getPlayer().setVolume(volume, volume);
        }
        mediaPlayer = players.get(id).getPlayer();
    }

    void changeBulletIndex(int index) {
        bulletIndex = index;
        LogEx.d(TAG, "bullet index " + index);
    }

    /** The shown picture is not zoomed in this player. */
    float getCurrentScale() {
        return 1f;
    }

    Rect getVideoWindow() {
        return new Rect(videoWindow);
    }

    void setVideoWindow(Rect window) {
        videoWindow = new Rect(window);
    }

    /** Lets the render take swipes again after a switch. */
    void activeTouch() {
        touchActive = true;
    }

    void updateUI() {
        updateProgress();
    }

    static void updateControlButtons(MultiVrPlayer player, boolean isShow) {
        player.controlsShown = isShow;
        LogEx.d(TAG, "control buttons " + (isShow ? "shown" : "hidden"));
    }
}
