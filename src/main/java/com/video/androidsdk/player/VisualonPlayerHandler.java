/*
 * Runs VisualonPlayer's open, progress and resume steps as Handler messages, polling until the
 * surface is usable. Message 1 opens, 2 updates progress every second and 3 resumes the renderer.
 */
package com.video.androidsdk.player;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.log.LogEx;

class VisualonPlayerHandler extends Handler {
    VisualonPlayerHandler(VisualonPlayer visualonplayer) {
        player = visualonplayer;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                LogEx.w("VisualonPlayer", "unkown msg");
                break;

            case 1: // '\001'
                if (player.released == true)
                    LogEx.w("VisualonPlayer", "VisualonPlayer has been released");
                else if ((player.surfaceView == null) || (player.surfaceView.getSurface() == null) || (player.surfaceView.getSurface().isValid() == false)) {
                    // Surface not ready yet, retry later
                    LogEx.d("VisualonPlayer", "MSG_OPEN 2");
                    // Retries every 200 ms until the surface exists and is valid. There is no
                    // retry limit; the released flag is checked again on each retry.
                    sendEmptyMessageDelayed(1, 200L);
                } else {
                    LogEx.d("VisualonPlayer", "MSG_OPEN 1");
                    player.openInternal();

                }
                break;

            case 2: // '\002'
                player.updateProgress();
                // Reposts itself, giving one progress update per second for as long as the message
                // keeps being queued.
                sendEmptyMessageDelayed(2, 1000L);
                break;

            case 3: // '\003'
                if (!player.canResume)
                    LogEx.w("VisualonPlayer", "VisualonPlayer can not resume");
                else if ((player.surfaceView == null) || (player.surfaceView.getSurface() == null) || (player.surfaceView.getSurface().isValid() == false)) {
                    LogEx.d("VisualonPlayer", "MSG_RESUME 2");
                    // Uses the same 200 ms polling as open. canResume is read again on every
                    // retry.
                    sendEmptyMessageDelayed(3, 200L);
                } else {
                    LogEx.d("VisualonPlayer", "MSG_RESUME 1");
                    if (player.renderer != null) {
                        LogEx.d("VisualonPlayer", (new StringBuilder()).append("VisualonPlayer resume, the view is ").append(player.view).toString());
                        player.renderer.resume(player.view);
                        // Cleared so a repeated resume message is refused until canResume is set
                        // again.
                        player.canResume = false;
                        // An open that was waiting for this resume completes here, moving the
                        // player and its listeners to state 2.
                        if (player.openPending == true) {
                            LogEx.d("VisualonPlayer", "open finished");
                            player.stateListener.onStateChanged(2);
                            player.state = 2;
                            player.openPending = false;
                        }
                        // Starts the once-a-second progress loop of message 2.
                        player.handler.sendEmptyMessage(2);
                    }
                }
                break;
        }
    }

    final VisualonPlayer player;
}
