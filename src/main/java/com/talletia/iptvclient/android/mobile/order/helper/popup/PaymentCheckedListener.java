/*
 * Radio-button listener for one payment-method row in the payment popup: checking it stores its
 * position as the popup's selectedIndex and redraws the method list.
 */
package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.widget.CompoundButton;

/** Checking a payment method's radio makes it the selected one. */
class PaymentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PaymentOrderPopup.PaymentMethodAdapter adapter;
    final int position;

    PaymentCheckedListener(PaymentOrderPopup.PaymentMethodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, and checking the row that is already selected skips the redraw.
        if (isChecked && adapter.popup().selectedIndex != position) {
            adapter.popup().selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }
}
