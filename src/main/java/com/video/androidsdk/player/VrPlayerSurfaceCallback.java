/*
 * When the render surface is ready, passes it to the renderer, stores it and the ready flag on
 * VrPlayer, and then emits state 15.
 */
package com.video.androidsdk.player;

import android.view.Surface;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.render.IRender;

class VrPlayerSurfaceCallback implements IRender.IOnSurfaceReadyCallback {
    VrPlayerSurfaceCallback(VrPlayer vrplayer) {
        player = vrplayer;
    }

    public void onSurfaceReady(Surface surface) {
        LogEx.d("VrPlayer", "onSurfaceReady");
        player.surfaceReady = true;
        // The surface is stored even when no renderer exists yet.
        if (null != player.renderer)
            player.renderer.setSurface(surface);
        player.surface = surface;
        if (null != player.stateListener)
            player.stateListener.onStateChanged(15);
    }

    final VrPlayer player;

}
