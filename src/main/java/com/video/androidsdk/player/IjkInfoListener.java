/*
 * Turns ijk media player info events into IjkPlayer state-listener codes and logs each recognised
 * event by name. Rendering start (3) posts handler message 4 and restarts message 2. Buffering
 * start (701) reports 7, and buffering end (702) and audio rendering start (10002) both report 9.
 * Other recognised codes are only logged, and unrecognised ones pass silently.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

class IjkInfoListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener {
    final IjkPlayer ijkPlayer;

    IjkInfoListener(IjkPlayer ijkPlayer) {
        this.ijkPlayer = ijkPlayer;
    }

    @Override
    public boolean onInfo(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case 3:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                // Message 4 with obj false is posted even when no listener is registered, unlike
                // the steps below.
                ijkPlayer.handler.obtainMessage(4, false).sendToTarget();
                if (ijkPlayer.stateListener != null) {
                    // Pending 2 messages are removed before one is sent at once, so a repeated
                    // rendering-start event does not leave a second queued 2 message next to the
                    // first.
                    ijkPlayer.handler.removeMessages(2);
                    ijkPlayer.handler.sendEmptyMessage(2);
                    // State code 12 is reported only after both handler messages are queued.
                    ijkPlayer.stateListener.onStateChanged(12);
                }
                break;
            case 700:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                break;
            case 10001:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                break;
            case 701:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_BUFFERING_START:");
                if (ijkPlayer.stateListener != null) {
                    ijkPlayer.stateListener.onStateChanged(7);
                }
                break;
            case 702:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_BUFFERING_END:");
                if (ijkPlayer.stateListener != null) {
                    // Code 9 is also sent for audio rendering start, so a listener cannot tell
                    // these two events apart by code.
                    ijkPlayer.stateListener.onStateChanged(9);
                }

                break;
            case 703:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                break;
            case 800:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                break;
            case 801:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                break;
            case 802:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_METADATA_UPDATE:");
                break;
            case 10002:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                if (ijkPlayer.stateListener != null) {
                    ijkPlayer.stateListener.onStateChanged(9);
                }
                break;
            case 901:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                break;
            case 902:
                LogEx.d(IjkPlayer.TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                break;
        }
        // Returns true for every code, including unrecognised ones.
        return true;
    }

}
