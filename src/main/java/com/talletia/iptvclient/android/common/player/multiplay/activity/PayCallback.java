/*
 * Relays a payment result for one player fragment to the multi-play controller, logging both the
 * code and the message first.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayCallback implements PayManager.PayListener {
    final MultiPlayActivity activity;
    final SinglePlayerFragment fragment;

    PayCallback(MultiPlayActivity activity, SinglePlayerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onPayResult(int returnCode, String returnMsg) {
        LogEx.d(MultiPlayActivity.TAG, "AuthManager payCallback returnCode=" + returnCode + ",returnMsg=" + returnMsg);
        // Only the return code and the fragment captured at construction reach the controller;
        // returnMsg appears only in the log line.
        activity.playController.onPayResult(fragment, returnCode);
    }
}
