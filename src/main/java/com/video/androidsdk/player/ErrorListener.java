/*
 * Turns an ijk player error into an error state on the VrPlayer and an error report to its state
 * listener. It returns false when no listener is set and true once the error has been reported.
 */
package com.video.androidsdk.player;

import android.media.MediaPlayer;

import com.video.androidsdk.log.LogEx;

class ErrorListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener {
  ErrorListener(VrPlayer vrPlayer) {
    this.player = vrPlayer;
  }

  final VrPlayer player;

  @Override public boolean onError(tv.danmaku.ijk.media.player.IMediaPlayer mp, int framework_err, int impl_err) {
    LogEx.w("VrPlayer", "onError called");
    LogEx.w("VrPlayer", "framework_err： " + framework_err + ";  impl_err: " + impl_err);

    // The state becomes -1 before the listener check, so it is set even when the error goes
    // unreported.
    player.state = -1;

    String errMsg = "Unknown";

    // Only this one framework code gets a specific message; every other code leaves "Unknown", and
    // impl_err is only logged.
    if (framework_err == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
      errMsg = "VideoView_error_text_invalid_progressive_playback";
    }
    if (player.stateListener != null) {
      // The framework code is passed as its decimal string, for example 1 becomes "1".
      player.stateListener.onError(String.valueOf(framework_err),
          errMsg);
    } else {
      return false;
    }
    return true;
  }
}
