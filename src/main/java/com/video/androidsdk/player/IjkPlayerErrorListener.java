/*
 * Reports ijk playback errors to the player: sets its state to -1 and, when stateListener is set,
 * forwards the error code as a decimal string together with a fault label.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

class IjkPlayerErrorListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener {
    final IjkPlayer player;

    IjkPlayerErrorListener(IjkPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(tv.danmaku.ijk.media.player.IMediaPlayer mp, int framework_err, int impl_err) {
        LogEx.w("IjkPlayer", "onError called");
        LogEx.w("IjkPlayer", "framework_err\uff1a " + framework_err + ";  impl_err: " + impl_err);
        boolean bRet = false;
        player.state = -1;

        String strFault = "Unknown";
        // Only code 200 gets its own label. For example, (200, x) gives onError("200",
        // "VideoView_error_text_invalid_progressive_playback"), and any other code gives
        // "Unknown".
        if (framework_err == 200) {
            strFault = "VideoView_error_text_invalid_progressive_playback";
        }
        if (player.stateListener != null) {
            player.stateListener.onError(String.valueOf(framework_err), strFault);
            bRet = true;
        }

        // Returns true only when a listener received the error.
        return bRet;
    }
}
