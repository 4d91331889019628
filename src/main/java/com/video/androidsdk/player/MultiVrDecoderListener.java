/*
 * One listener per camera decoder, created in MultiVrPlayer.open; each callback updates that
 * camera's PlayerHolder, and only the shown camera's events reach the state listener.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.multi.PlayerHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Follows one camera decoder of a MultiVrPlayer: prepared, first picture shown, error.
 */
class MultiVrDecoderListener implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnErrorListener {

    final MultiVrPlayer player;
    final PlayerHolder holder;

    MultiVrDecoderListener(MultiVrPlayer player, PlayerHolder holder) {
        this.player = player;
        this.holder = holder;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        player.onDecoderPrepared(holder);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // isRendered is set on the first drawn frame and is not cleared here; every info is
            // reported as handled.
            holder.isRendered = true;
        }
        return true;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        LogEx.w(MultiVrPlayer.TAG, "camera error " + what + " " + extra);
        holder.setState(-1);
        // A holder dropped from players gives index -1, which never equals currentPlayerId, so a
        // stale decoder's error stays silent.
        if (player.players.indexOf(holder) == player.currentPlayerId && player.stateListener != null) {
            player.stateListener.onError(String.valueOf(what), String.valueOf(extra));
        }
        return true;
    }
}
