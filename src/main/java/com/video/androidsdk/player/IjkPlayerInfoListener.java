/*
 * Turns ijk info callbacks into player side effects. Rendering start also posts message 4 with
 * false to the player's handler, and three other codes produce state changes for stateListener; a
 * state change is skipped when stateListener is null. Every code, known or not, is reported as
 * handled.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

/**
 * Maps ijk info codes to log lines and, for a few of them, to state codes for stateListener. The
 * log text names each code after its MEDIA_INFO counterpart.
 */
class IjkPlayerInfoListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener {
    final IjkPlayer player;

    IjkPlayerInfoListener(IjkPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(tv.danmaku.ijk.media.player.IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case 3:
                LogEx.d("IjkPlayer", "MEDIA_INFO_VIDEO_RENDERING_START:");
                //msg disappear all buttons
                player.handler.obtainMessage(4, false).sendToTarget();
                if (player.stateListener != null)
                    player.stateListener.onStateChanged
                            (12);
                break;
            case 700:
                LogEx.d("IjkPlayer", "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                break;
            case 701:
                LogEx.d("IjkPlayer", "MEDIA_INFO_BUFFERING_START:");
                if (player.stateListener != null)
                    player.stateListener.onStateChanged
                            (7);
                break;
            case 702:
                LogEx.d("IjkPlayer", "MEDIA_INFO_BUFFERING_END:");
                if (player.stateListener != null)
                    player.stateListener.onStateChanged
                            (9);
                break;
            case 703:
                // extra carries the reported bandwidth and is only logged.
                LogEx.d("IjkPlayer", "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                break;
            case 800:
                LogEx.d("IjkPlayer", "MEDIA_INFO_BAD_INTERLEAVING:");
                break;
            case 801:
                LogEx.d("IjkPlayer", "MEDIA_INFO_NOT_SEEKABLE:");
                break;
            case 802:
                LogEx.d("IjkPlayer", "MEDIA_INFO_METADATA_UPDATE:");
                break;
            case 901:
                LogEx.d("IjkPlayer", "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                break;
            case 902:
                LogEx.d("IjkPlayer", "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                break;
            case 10001:
                LogEx.d("IjkPlayer", "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                break;
            case 10002:
                LogEx.d("IjkPlayer", "MEDIA_INFO_AUDIO_RENDERING_START:");
                // Audio rendering start sends the same 9 as buffering end, so the listener cannot
                // tell the two apart by code.
                if (player.stateListener != null)
                    player.stateListener.onStateChanged
                            (9);
                break;
        }
        // Returns true for every code, including ones the switch does not list, which tells ijk
        // the info was consumed.
        return true;
    }
}
