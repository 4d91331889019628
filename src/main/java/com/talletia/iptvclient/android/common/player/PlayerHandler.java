/*
 * Dispatches player-check messages for the activity. Code 100 hides loading and runs the failure
 * step, code 200 hides loading and runs the success step, and any other code is ignored.
 */
package com.talletia.iptvclient.android.common.player;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
    final PlayerActivity owner;

    PlayerHandler(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        /**
         * Define:
         * CHECK_FAIL = 100;
         * CHECK_SUC = 200;
         */
        switch (msg.what) {
            case 100:
                owner.hideLoading();
                owner.onPlayCheckFailed();
                break;
            case 200:
                owner.hideLoading();
                owner.onPlayCheckSuccess();
                break;
        }
    }
}
