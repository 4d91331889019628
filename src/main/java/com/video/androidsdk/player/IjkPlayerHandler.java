/*
 * Runs IjkPlayer's deferred work on the handler's looper thread: message 1 opens the player once
 * the surface exists, 2 refreshes the UI every second, 3 resumes playback after the surface comes
 * back, and 4 shows or hides the control buttons. Messages 1 and 3 poll surfaceReady by re-posting
 * themselves, so they can be sent before the surface is created. The handler reads and writes
 * IjkPlayer's fields directly, so those fields are shared with the player's own code.
 */
package com.video.androidsdk.player;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.log.LogEx;

class IjkPlayerHandler extends Handler {
    final IjkPlayer player;

    IjkPlayerHandler(IjkPlayer player) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so this
        // object must be built on a thread that has one.
        super();
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (player.surfaceReady) {
                    LogEx.d("IjkPlayer", "MSG_OPEN 1");
                    LogEx.d("IjkPlayer", "open, misPlayerRelease is " + player.playerReleased);
                    // A released player is not reopened, even if the surface became ready
                    // meanwhile.
                    if (!player.playerReleased) {
                        player.openPlayer();
                    }
                } else {
                    // has not ready ,wait
                    LogEx.d("IjkPlayer", "MSG_OPEN 2 ,delay 50ms");
                    // Retries every 50 ms for as long as surfaceReady stays false, with no retry
                    // limit.
                    this.sendEmptyMessageDelayed(1,
                            50L);
                }
                break;

            case 2:
                player.updateUI();
                // Each 2 reschedules itself, so a single posted 2 keeps updateUI running once a
                // second.
                this.sendEmptyMessageDelayed(2,
                        1000L);
                break;
            case 3:
                // Without keepSurfaceOnResume, the surface is attached again and playback restarts
                // only if resumePending is set. With it, the surface is not reattached and the
                // resume runs whenever the surface is ready.
                if (!player.keepSurfaceOnResume) {
                    if (player.surfaceReady) {
                        LogEx.d("IjkPlayer", "MSG_RESUME 1");
                        LogEx.d("IjkPlayer",
                                "resume, the surface is "
                                        + player.surface);
                        if (player.mediaPlayer != null) {
                            player.mediaPlayer.setSurface(player.surface);
                        }
                        if (player.resumePending) {
                            LogEx.d("IjkPlayer",
                                    "MSG_RESUME 2");

                            // Playback restarts only if it was playing before. Both flags are then
                            // cleared either way, so a later 3 does not start it again.
                            if (player.mediaPlayer != null
                                    && player.wasPlaying) {
                                LogEx.d("IjkPlayer",
                                        "mIjkMediaPlayer.start()");
                                player.mediaPlayer.start();
                                player.state = 3;
                            }
                            LogEx.d("IjkPlayer",
                                    "send msg to updateUI ");
                            sendEmptyMessage(2);
                            player.resumePending = false;
                            player.wasPlaying = false;
                        }
                    } else {
                        // has not ready
                        LogEx.d("IjkPlayer", "MSG_RESUME 3");
                        this.sendEmptyMessageDelayed(3,
                                200L);
                    }
                }
                else {
                    if (player.surfaceReady) {
                        LogEx.d("IjkPlayer", "MSG_RESUME 1");
                        LogEx.d("IjkPlayer", "resume, the view is "
                                + player.renderView);
                        LogEx.d("IjkPlayer",
                                "resume, the surface is "
                                        + player.surface);
                        if (player.mediaPlayer != null
                                && player.wasPlaying) {
                            LogEx.d("IjkPlayer", "MSG_RESUME 2");
                            LogEx.d("IjkPlayer",
                                    "mIjkMediaPlayer.start()");
                            player.mediaPlayer.start();
                            player.state = 3;
                        }
                        LogEx.d("IjkPlayer",
                                "send msg to updateUI ");
                        sendEmptyMessage(2);
                        player.resumePending = false;
                        player.wasPlaying = false;
                    } else {
                        // has not ready
                        LogEx.d("IjkPlayer", "MSG_RESUME 3");
                        this.sendEmptyMessageDelayed(3,
                                200L);
                    }
                }
                break;
            case 4:
                boolean isShow = false;
                if (msg.obj != null) {
                    // obj must be a Boolean or null: null hides the buttons, and any other type
                    // fails the cast with ClassCastException.
                    isShow = (Boolean) msg.obj;
                }
                LogEx.d("IjkPlayer", "isShow is " + isShow);
                IjkPlayer.updateControlButtons(player, isShow);
                break;
            default:
                LogEx.w("IjkPlayer", "unkown msg");
                break;

        }
    }
}
