/*
 * Receives the order-check result for the multi-play activity and ignores it: onToggle changes no
 * state whether hasOrder is true or false.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class AuthToggleListener implements OrderHelper.OrderResultCallback {
    final MultiPlayActivity activity;

    AuthToggleListener(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean hasOrder) {
    }
}
