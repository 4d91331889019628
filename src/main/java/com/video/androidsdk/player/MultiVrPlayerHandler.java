/*
 * Runs MultiVrPlayer's deferred UI and resume work on the handler's thread: 2 refreshes the UI
 * every second, 3 restarts playback once the surface is ready, and 4 shows or hides the control
 * buttons. Any other code, including 1, is only logged as unknown.
 */
package com.video.androidsdk.player;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.log.LogEx;

class MultiVrPlayerHandler extends Handler {
    final MultiVrPlayer player;

    MultiVrPlayerHandler(MultiVrPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                player.updateUI();
                this.sendEmptyMessageDelayed(2,
                        1000L);
                break;
            case 3:
                // Unlike IjkPlayerHandler, resume does not check resumePending. It polls every 200
                // ms until the surface-ready callback sets surfaceReady.
                if (player.surfaceReady) {
                    LogEx.d("MultiVrPlayer", "MSG_RESUME 1");
                    if (player.mediaPlayer != null
                            && player.wasPlaying) {
                        LogEx.d("MultiVrPlayer", "MSG_RESUME 2");
                        LogEx.d("MultiVrPlayer", "mIjkMediaPlayer.start()");
                        player.mediaPlayer.start();
                        // The new state goes to the holder at currentPlayerId, so that index must
                        // be valid in players or get throws.
                        player.players.get(player.currentPlayerId).setState(3);
                    }
                    LogEx.d("MultiVrPlayer","send msg to updateUI ");
                    sendEmptyMessage(2);
                    player.resumePending = false;
                    player.wasPlaying = false;
                } else {
                    // has not ready
                    LogEx.d("MultiVrPlayer", "MSG_RESUME 3");
                    this.sendEmptyMessageDelayed(3,
                            200L);
                }
                break;
            case 4:
                boolean isShow = false;
                if (msg.obj != null) {
                    // A null obj hides the buttons, and a non-Boolean obj throws
                    // ClassCastException.
                    isShow = (Boolean) msg.obj;
                }
                LogEx.d("MultiVrPlayer", "isShow is " + isShow);
                MultiVrPlayer.updateControlButtons(player, isShow);
                break;
            default:
                LogEx.w("MultiVrPlayer", "unkown msg");
                break;

        }
    }
}
