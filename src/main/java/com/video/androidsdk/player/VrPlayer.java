package com.video.androidsdk.player;

import android.content.Context;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.CommonFunc;
import com.video.androidsdk.player.render.IRender;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The panorama (VR) player: the ijk decoder draws into a texture of the VR library, which draws
 * the view onto the render's surface. Besides the common states it reports 14 (render surface
 * gone) and 15 (render surface ready).
 */
public class VrPlayer extends IjkBasePlayer {

    static final String TAG = "VrPlayer";

    /** Told when a seek has landed, with the position asked for. */
    public interface OnSeekProgressListener {
        void notifySeekComplete(long position);
    }

    final VrRenderer renderer = new VrRenderer();
    OnSeekProgressListener progressListener;
    long seekTarget;
    boolean shouldPlay;
    boolean needsUpdate;
    boolean controlsShown;
    int videoWidth;
    int videoHeight;

    public VrPlayer(Context context, IRender render) {
        super(TAG, context);
        this.handler = new MessageHandler(this);
        render.setOnSurfaceReadyCallback(new VrPlayerSurfaceCallback(this));
        render.setOnSurfaceDestroyCallback(new SurfaceDestroyListener(this));
    }

    public void setOnSeekProgressListener(OnSeekProgressListener listener) {
        progressListener = listener;
    }

    @Override
    void addListeners(IjkMediaPlayer player) {
        player.setOnPreparedListener(new VrPlayerPreparedListener(this));
        player.setOnCompletionListener(new VrPlayerCompletionListener(this));
        player.setOnSeekCompleteListener(new VrPlayerSeekListener(this));
        player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        player.setOnVideoSizeChangedListener(new TextureResizeListener(this));
        player.setOnErrorListener(new ErrorListener(this));
        player.setOnInfoListener(new InfoListener(this));
    }

    /** The decoder draws into the VR library's texture, not onto the view's surface. */
    @Override
    void attachSurface(IjkMediaPlayer player) {
        renderer.attach(player);
    }

    @Override
    public void seek(long position) {
        seekTarget = position;
        super.seek(position);
    }

    /** The prepared player becomes the one the app asks about. */
    void notifyPlayerChanged() {
        CommonFunc.setPlayer(this);
    }

    void onTextureResize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        LogEx.d(TAG, "video size " + width + "x" + height);
    }

    void updateUi() {
        updateProgress();
    }

    void updateControls(boolean isShow) {
        controlsShown = isShow;
        LogEx.d(TAG, "controls " + (isShow ? "shown" : "hidden"));
    }
}
