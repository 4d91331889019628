/*
 * After a seek finishes, resumes the ijk media player unless the IjkPlayer state is 4. It reports
 * 11 to the listener first and then sets state 3.
 */
package com.video.androidsdk.player;

import com.video.androidsdk.log.LogEx;

class IjkSeekCompleteListener implements tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener {
    final IjkPlayer ijkPlayer;

    IjkSeekCompleteListener(IjkPlayer ijkPlayer) {
        this.ijkPlayer = ijkPlayer;
    }

    @Override
    public void onSeekComplete(tv.danmaku.ijk.media.player.IMediaPlayer iMediaPlayer) {
        LogEx.d(IjkPlayer.TAG, "onSeekComplete called");
        // With state 4 nothing happens at all, not even the 11 notification.
        if (4 != ijkPlayer.state) {

            if (ijkPlayer.stateListener != null) {
                ijkPlayer.stateListener.onStateChanged(11);
            }
            ijkPlayer.mediaPlayer.start();
            ijkPlayer.state = 3;

        }

    }

}
