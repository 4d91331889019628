/*
 * Drives a polling loop on the fragment's handler. Message 2 queries transport info and reposts
 * itself after 2000 ms. Message 3 cancels a pending poll. Message 4 refreshes the playback
 * display.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.os.Handler;
import android.os.Message;

class PlayListHandler extends Handler {
    final PlayListFragment playListFragment;

    PlayListHandler(PlayListFragment fragment) {
        this.playListFragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2:
                this.playListFragment.queryTransportInfo();
                // Reposting here keeps the poll running until a message 3 removes it.
                this.playListFragment.handler.sendEmptyMessageDelayed(2, 2000L);
                return;
            case 3:
                if (!this.playListFragment.handler.hasMessages(2)) {
                    return;
                }
                this.playListFragment.handler.removeMessages(2);
                return;
            case 4:
                // Skips the update when no playing row holder is set, so there is no row to
                // refresh.
                if (this.playListFragment.playingHolder != null) {
                    this.playListFragment.updatePlayback();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
