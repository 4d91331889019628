/*
 * Pauses playback when the fragment reports it is playing and resumes it otherwise, so repeated
 * clicks alternate between the two.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.view.View;

/**
 * 播放暂停按键监听
 */
class SwitchClickListener implements View.OnClickListener {


    final RemoteControlFragment fragment;

    SwitchClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.isPlaying()) {
            fragment.pausePlayback();
        } else {
            fragment.resumePlayback();
        }
    }
}
