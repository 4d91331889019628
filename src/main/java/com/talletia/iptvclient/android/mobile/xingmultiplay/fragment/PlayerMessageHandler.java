/*
 * Runs delayed UI jobs for the player fragment, chosen by message code. Codes 1, 2 and 4 close the
 * tips, prompt and notice dialogs if they are showing, and code 3 hides the channel list.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {

    PlayerMessageHandler(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            // A null or hidden dialog is left alone; codes other than 1 to 4 are ignored.
            if (fragment.tipsDialog != null && fragment.tipsDialog.isShowing()) {
            	fragment.tipsDialog.dismiss();
                return;
            }
            break;
        case 2:
            if (fragment.promptDialog != null && fragment.promptDialog.isShowing()) {
            	fragment.promptDialog.dismiss();
                return;
            }
            break;
        case 3:
        	// ChannelScrollListener cancels and requeues this message, so the list hides 10 s
        	// after scrolling stops.
        	fragment.hideChannelList();
            break;
        case 4:
            if (fragment.noticeDialog != null && fragment.noticeDialog.isShowing()) {
            	fragment.noticeDialog.dismiss();
                return;
            }
            break;
        }
    }
    
    final XingSinglePlayerFragment  fragment;
}
