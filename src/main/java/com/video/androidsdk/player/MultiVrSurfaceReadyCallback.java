/*
 * When the render surface becomes ready, marks it ready, attaches the same surface to each
 * holder's player that exists, and stores it in player.surface. Setting surfaceReady lets a
 * pending resume message 3 proceed on its next poll.
 */
package com.video.androidsdk.player;

import android.view.Surface;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.multi.PlayerHolder;
import com.video.androidsdk.player.render.IRender;

class MultiVrSurfaceReadyCallback implements IRender.IOnSurfaceReadyCallback {
    final MultiVrPlayer player;

    MultiVrSurfaceReadyCallback(MultiVrPlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceReady(Surface surface) {
        LogEx.d("MultiVrPlayer", "onSurfaceReady");
        player.surfaceReady = true;
        for (PlayerHolder holder : player.players) {
            if (holder != null && holder.getPlayer() != null) {
                holder.getPlayer().setSurface(surface);
            }
        }

        player.surface = surface;
    }
}
