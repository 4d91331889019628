/*
 * Forwards a tap on the purchase PIN switch to its fragment, which restores the checkbox and asks
 * for confirmation.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

class PinSwitchClickListener implements View.OnClickListener {
    final OrderPinFragment fragment;

    PinSwitchClickListener(OrderPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwitchClicked();
    }
}
