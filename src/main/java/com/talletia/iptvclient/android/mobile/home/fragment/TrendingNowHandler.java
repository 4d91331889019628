/*
 * Handler that redraws HomeTrendingNowFragment's adapter when it receives a message whose what is
 * 0; all other messages are ignored.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Handler;
import android.os.Message;

class TrendingNowHandler extends Handler {

    final HomeTrendingNowFragment fragment;

    TrendingNowHandler(HomeTrendingNowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The no-argument Handler constructor binds to the Looper of the thread that creates it,
        // so this runs on that thread.
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A null adapter makes the message a no-op.
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
