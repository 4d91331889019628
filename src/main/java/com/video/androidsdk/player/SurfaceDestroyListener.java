/*
 * Reacts to the render surface going away by marking the VrPlayer's surface as not ready,
 * detaching the media player from it and reporting state 14 to the listener.
 */
package com.video.androidsdk.player;

import android.view.Surface;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.render.IRender;

/**
 * Called when the Surface is destroyed.
 */
class SurfaceDestroyListener implements IRender.IOnSurfaceDestroyCallback {
  SurfaceDestroyListener(VrPlayer vrPlayer) {
    this.player = vrPlayer;
  }

  final VrPlayer player;

  @Override public void onSurfaceDestroy() {
    LogEx.d("VrPlayer", "OnSurfaceDestroy");
    // While surfaceReady is false, the resume message in MessageHandler keeps retrying instead of
    // starting playback.
    player.surfaceReady = false;
    if (player.mediaPlayer != null) {
      player.mediaPlayer.setSurface((Surface) null);
    }
    if (player.stateListener != null) {
      player.stateListener.onStateChanged(14);
    }
  }
}
