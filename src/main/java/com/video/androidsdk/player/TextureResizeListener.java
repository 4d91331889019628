/*
 * Forwards ijk video size changes to VrPlayer.onTextureResize, passing width and height and
 * dropping the sample aspect ratio values.
 */
package com.video.androidsdk.player;

class TextureResizeListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener {
  TextureResizeListener(VrPlayer vrPlayer) {
    this.player = vrPlayer;
  }

  final VrPlayer player;

  @Override public void onVideoSizeChanged(tv.danmaku.ijk.media.player.IMediaPlayer mp, int width, int height, int sar_num,
      int sar_den) {
    player.onTextureResize(width, height);
  }
}
