/*
 * Receives buffering progress callbacks from the ijk player for a VrPlayer and does nothing with
 * the reported percentage.
 */
package com.video.androidsdk.player;

class BufferingUpdateListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener {
  BufferingUpdateListener(VrPlayer vrPlayer) {
    this.player = vrPlayer;
  }

  final VrPlayer player;

  @Override public void onBufferingUpdate(tv.danmaku.ijk.media.player.IMediaPlayer mp, int percent) {
  }
}
