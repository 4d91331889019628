/*
 * Relays the phone-order result for the fragment it was built with to playController.onPayResult.
 * The return message is neither used nor logged, so only returnCode affects playback.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PhonePayListener implements OrderResultCallback {
    final MultiPlayActivity activity;
    final SinglePlayerFragment fragment;

    PhonePayListener(MultiPlayActivity activity, SinglePlayerFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onResult(int returnCode, String returnMsg) {
        activity.playController.onPayResult(this.fragment, returnCode);
    }
}
