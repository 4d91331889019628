/*
 * On click, posts a REFRESH_TV_FRAGMENT_BACK_IMG event with int value 2. It then sends the
 * fragment's multi-window handler a message with what 2 that carries viewIdInMultiWindow, sets
 * inMultiWindow and calls switchWindow(false).
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;

import org.greenrobot.eventbus.EventBus;

class RefreshBackImageClick implements android.view.View.OnClickListener {

    RefreshBackImageClick(XingSinglePlayerFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onClick(View view) {
        MultiPlayWindowEvent multiplaywindowevent = new MultiPlayWindowEvent(MultiPlayWindowEvent.MultiPlayWindowEventType.REFRESH_TV_FRAGMENT_BACK_IMG);
        multiplaywindowevent.setIntValue(2);
        EventBus.getDefault().post(multiplaywindowevent);
        Message message = new Message();
        message.what = 2;
        Bundle bundle = new Bundle();
        // The key is spelled "ViewIdInMultiWidnow", and whatever reads this bundle has to use that
        // exact string.
        bundle.putInt("ViewIdInMultiWidnow", fragment.viewIdInMultiWindow);
        message.setData(bundle);
        fragment.multiWindowHandler.sendMessage(message);
        // inMultiWindow is set before switchWindow(false) is called, and after the event and the
        // message are sent.
        fragment.inMultiWindow = true;
        fragment.switchWindow(false);
    }
    
    final XingSinglePlayerFragment  fragment;
}
