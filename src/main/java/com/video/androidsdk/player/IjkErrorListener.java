/*
 * Handles ijk media player errors by logging both codes and setting the IjkPlayer state to -1. It
 * then reports the framework code, as a string, together with a message id to the state listener.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

class IjkErrorListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener {
    final IjkPlayer ijkPlayer;

    IjkErrorListener(IjkPlayer ijkPlayer) {
        this.ijkPlayer = ijkPlayer;
    }

    @Override
    public boolean onError(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {
        LogEx.w(IjkPlayer.TAG, "onError called");
        LogEx.w(IjkPlayer.TAG, "framework_err： " + framework_err + ";  impl_err: " + impl_err);

        ijkPlayer.state = -1;
        // Only framework code 200 gets a specific message id; any other code is reported as
        // "Unknown".
        String errorMessageId = "Unknown";
        if (200 == framework_err) {
            errorMessageId = "VideoView_error_text_invalid_progressive_playback";
        }

        // The returned value is true only when a listener received the error.
        boolean olNewError = false;
        if (ijkPlayer.stateListener != null) {
            ijkPlayer.stateListener.onError(String.valueOf(framework_err), errorMessageId);
            olNewError = true;
        }
        return olNewError;
    }

}
