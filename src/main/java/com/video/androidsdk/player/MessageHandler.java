/*
 * Runs the VrPlayer's deferred work on the handler's thread. It handles a self-repeating UI
 * refresh, a resume step that waits for the surface before starting playback, and a controls
 * update that carries a show flag in msg.obj. The resume step posts the first refresh, so a
 * successful resume also starts the once-a-second updateUi loop.
 */
package com.video.androidsdk.player;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.log.LogEx;

class MessageHandler extends Handler {
  MessageHandler(VrPlayer vrPlayer) {
    this.player = vrPlayer;
  }

  final VrPlayer player;

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      case 2:
        player.updateUi();
        // Re-posts itself every 1000 ms, so once started the refresh repeats every second; nothing
        // in this handler stops it.
        sendEmptyMessageDelayed(2, 1000);
        break;
      case 3:
        if (player.surfaceReady) {
          LogEx.d("VrPlayer", "MSG_RESUME 1");
          if (player.mediaPlayer != null && player.shouldPlay) {
            LogEx.d("VrPlayer", "MSG_RESUME 2");
            LogEx.d("VrPlayer", "mIjkMediaPlayer.start()");
            player.mediaPlayer.start();
            player.state = 3;
          }
          LogEx.d("VrPlayer", "send msg to updateUI ");
          sendEmptyMessage(2);
          player.needsUpdate = false;
          // Both flags are cleared even when start was skipped, so a later resume needs shouldPlay
          // set again.
          player.shouldPlay = false;
        } else {
          // Surface not ready yet, retry shortly
          LogEx.d("VrPlayer", "MSG_RESUME 3");
          // Polls every 200 ms until the surface is ready; shouldPlay and needsUpdate stay
          // unchanged while waiting.
          sendEmptyMessageDelayed(3, 200);
        }
        break;
      case 4:
        // A missing obj counts as false.
        boolean isShow = msg.obj != null && (Boolean) msg.obj;
        LogEx.d("VrPlayer", "isShow is " + isShow);
        player.updateControls(isShow);
        break;
      default:
        LogEx.w("VrPlayer", "unkown msg");
        break;
    }
  }
}
