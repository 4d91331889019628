/*
 * Dispatches messages posted to it, by message code, to the loading helper of AtLoginFragment:
 * code 2 calls onDownloadAd, code 3 calls onGetChannels, and any other code does nothing.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.os.Handler;
import android.os.Message;

class AtLoginHandler extends Handler {
    final AtLoginFragment owner;

    AtLoginHandler(AtLoginFragment activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // While the fragment has no loading dialog, every message is dropped, and the base class
        // handling is skipped too.
        if (this.owner.loadingDialog != null) {
            switch (msg.what) {
                case 2:
                    owner.loadingHelper.onDownloadAd();
                    break;

                case 3:
                    owner.loadingHelper.onGetChannels();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }
}
