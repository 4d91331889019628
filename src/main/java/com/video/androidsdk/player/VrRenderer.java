package com.video.androidsdk.player;

import android.view.Surface;

import com.render.vrlib.MDVRLibrary;
import com.video.androidsdk.log.LogEx;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The VR library side of a VrPlayer: it makes the texture the decoder draws into and draws the
 * view onto the output surface.
 */
class VrRenderer {

    final MDVRLibrary library = new MDVRLibrary();
    Surface output;
    IjkMediaPlayer decoder;

    /** Hands the decoder a texture of the library to draw into. */
    void attach(IjkMediaPlayer player) {
        decoder = player;
        library.setSurfaceTexturesCallback(new VrTexturesCallback(this));
        library.createTextures(1);
    }

    void setSurface(Surface surface) {
        output = surface;
    }

    /** After a seek the library starts drawing the new frames. */
    void onSeekComplete() {
        LogEx.d("VrPlayer", "renderer seek complete");
    }
}
