/*
 * Maps ijk player info events onto the VrPlayer. Most codes are only logged. Buffering start,
 * buffering end, audio rendering start and video rendering start are forwarded to the state
 * listener as numeric states. Video rendering start also posts a message that makes the player's
 * handler call updateControls(false).
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

class InfoListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener {
  InfoListener(VrPlayer vrPlayer) {
    this.player = vrPlayer;
  }

  final VrPlayer player;

  /**
   * Returns true for every code, including unrecognised ones that fall through to default.
   */
  @Override public boolean onInfo(tv.danmaku.ijk.media.player.IMediaPlayer mp, int what, int extra) {

    switch (what) {
      case 800:
        LogEx.d("VrPlayer", "MEDIA_INFO_BAD_INTERLEAVING:");
        break;
      // Buffering end and audio rendering start both report state 9, so a listener cannot tell
      // them apart by the value alone.
      case 702:
        LogEx.d("VrPlayer", "MEDIA_INFO_BUFFERING_END:");
        if (player.stateListener != null) {
          player.stateListener.onStateChanged(9);
        }
        break;
      case 701:
        LogEx.d("VrPlayer", "MEDIA_INFO_BUFFERING_START:");
        if (player.stateListener != null) {
          player.stateListener.onStateChanged(7);
        }
        break;
      case 802:
        LogEx.d("VrPlayer", "MEDIA_INFO_METADATA_UPDATE:");
        break;
      case 10002:
        LogEx.d("VrPlayer", "MEDIA_INFO_AUDIO_RENDERING_START:");
        if (player.stateListener != null) {
          player.stateListener.onStateChanged(9);
        }
        break;
      case 901:
        LogEx.d("VrPlayer", "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
        break;
      case 10001:
        LogEx.d("VrPlayer", "MEDIA_INFO_VIDEO_ROTATION_CHANGED: "+extra);
        break;
      case 700:
        LogEx.d("VrPlayer", "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
        break;
      case 3:
        LogEx.d("VrPlayer", "MEDIA_INFO_VIDEO_RENDERING_START:");
        // The flag travels as msg.obj, so updateControls runs on the handler's thread rather than
        // on this callback's thread.
        player.handler
            .obtainMessage(
                4,
                false)
            .sendToTarget();
        if (player.stateListener != null) {
          player.stateListener.onStateChanged(12);
        }
        break;
      case 703:
        LogEx.d("VrPlayer", "MEDIA_INFO_NETWORK_BANDWIDTH: "+extra);
        break;
      case 801:
        LogEx.d("VrPlayer", "MEDIA_INFO_NOT_SEEKABLE:");
        break;
      case 902:
        LogEx.d("VrPlayer", "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
        break;
      default:
        break;
    }
    return true;
  }
}
