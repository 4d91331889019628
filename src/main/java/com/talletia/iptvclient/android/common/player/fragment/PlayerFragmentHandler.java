/*
 * Handler that dispatches messages to the base player fragment by their what code. MSG_SCHEDULED
 * triggers onScheduledMessage and MSG_RELEASE triggers releasePlayer.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.log.LogEx;

/**
 * BasePlayerFragment内部class
 *
 */
class PlayerFragmentHandler extends Handler{
    final BasePlayerFragment playerFragment;

    PlayerFragmentHandler(BasePlayerFragment fragment) {
        playerFragment = fragment;
    }

    public void handleMessage(Message msg) {
        LogEx.d("BasePlayerFragment" , "msg.what is "+msg.what);
        // Every message is logged above; codes other than these two are then ignored.
        if (msg.what == BasePlayerFragment.MSG_SCHEDULED) {
            {
                playerFragment.onScheduledMessage();
            }
        }else if (msg.what==BasePlayerFragment.MSG_RELEASE){
            LogEx.d("BasePlayerFragment","releasePlayer is called!");
            playerFragment.releasePlayer();
        }

    }
}
