/*
 * Binds renderer-supplied entries to players by index: entry i of the list goes to the holder at
 * index i in players, both as a new Surface for its player and as its texture.
 */
package com.video.androidsdk.player;

import android.view.Surface;

import com.render.vrlib.MDVRLibrary;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;

class MultiVrSurfaceTexturesCallback implements MDVRLibrary.j {
    final MultiVrPlayer player;

    MultiVrSurfaceTexturesCallback(MultiVrPlayer player) {
        this.player = player;
    }

    @Override
    public void a(ArrayList<com.render.vrlib.a.g> surfaces) {
        LogEx.d("MultiVrPlayer", "onSurfaceTexturesReady " + surfaces.size());
        for (int i = 0; i < surfaces.size(); i++) {
            Surface mSurface = new Surface(surfaces.get(i).b());
            // players must have at least as many entries as surfaces, or get(i) throws
            // IndexOutOfBoundsException. Null holders are skipped.
            if (player.players.get(i) != null && player.players.get(i).getPlayer() != null) {
                player.players.get(i).getPlayer().setSurface(mSurface);
            }
            if (player.players.get(i) != null) {
                player.players.get(i).setTexture(surfaces.get(i));
            }
        }
    }
}
