/*
 * When the render surface is destroyed, clears surfaceReady so that resume messages wait, and
 * detaches the surface from each holder's player. Null holders and holders without a player are
 * skipped.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.multi.PlayerHolder;
import com.video.androidsdk.player.render.IRender;

class MultiVrSurfaceDestroyCallback implements IRender.IOnSurfaceDestroyCallback {
    final MultiVrPlayer player;

    MultiVrSurfaceDestroyCallback(MultiVrPlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceDestroy() {
        LogEx.d("MultiVrPlayer", "OnSurfaceDestroy");
        player.surfaceReady = false;
        for (PlayerHolder holder : player.players) {
            if (holder != null && holder.getPlayer() != null) {
                holder.getPlayer().setSurface(null);
            }
        }
    }
}
