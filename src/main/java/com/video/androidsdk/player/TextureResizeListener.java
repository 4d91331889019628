package com.video.androidsdk.player;

class TextureResizeListener implements ijk.media.player.a_2.i {
  TextureResizeListener(VrPlayer vrPlayer) {
    this.player = vrPlayer;
  }

  final VrPlayer player;

  @Override public void a(ijk.media.player.a_2 mp, int width, int height, int sar_num,
      int sar_den) {
    player.onTextureResize(width, height);
  }
}
