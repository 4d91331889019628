/*
 * Dismisses its MenuPopupWindow whenever handleMessage runs, ignoring the message's code and
 * contents; that dismissal also ends the menu's EventBus registration.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

    final MenuPopupWindow owner;

    DismissHandler(MenuPopupWindow menu){
        this.owner = menu;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.dismiss();
    }
}
