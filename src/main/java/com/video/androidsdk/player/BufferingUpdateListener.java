package com.video.androidsdk.player;

class BufferingUpdateListener implements ijk.media.player.a_2.a_3 {
  BufferingUpdateListener(VrPlayer vrPlayer) {
    this.player = vrPlayer;
  }

  final VrPlayer player;

  @Override public void a(ijk.media.player.a_2 mp, int percent) {
  }
}
