/*
 * On click, hands this player over to the multi-window view: it posts a back-image refresh event,
 * sends the player's view id to the multi-window handler, and marks the player as switched and
 * inactive.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;

import org.greenrobot.eventbus.EventBus;

class MultiWindowClickListener implements View.OnClickListener {
    final  SinglePlayerFragment player;

    MultiWindowClickListener(SinglePlayerFragment player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        MultiPlayWindowEvent multiPlayWindowEvent = new MultiPlayWindowEvent(MultiPlayWindowEvent.MultiPlayWindowEventType.REFRESH_TV_FRAGMENT_BACK_IMG);
        multiPlayWindowEvent.setRequestType(2);

        EventBus.getDefault().post(multiPlayWindowEvent);
        // Message code 2 carries the view id under the key ViewIdInMultiWidnow, and the receiver
        // must read that exact spelling.
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("ViewIdInMultiWidnow", player.viewIdInMultiWindow);
        msg.setData(bundle);
        player.multiWindowHandler.sendMessage(msg);
        player.switchedToMulti = true;
        player.setPlayerActive(false);


    }
}
