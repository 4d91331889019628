/*
 * Runs a once-per-second progress loop for an IjkPlayer. Each message 2 calls updateProgress and
 * posts itself again after 1000 ms, so the loop lasts until message 2 is removed from the queue;
 * other codes are only logged.
 */
package com.video.androidsdk.player;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.log.LogEx;

class IjkProgressHandler extends Handler {
    final IjkPlayer ijkPlayer;

    IjkProgressHandler(IjkPlayer ijkPlayer) {
        this.ijkPlayer = ijkPlayer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ijkPlayer.updateProgress();
                sendEmptyMessageDelayed(2, 1000L);
                break;
            default:
                LogEx.w(IjkPlayer.TAG, "unkown msg");
        }
    }

}
