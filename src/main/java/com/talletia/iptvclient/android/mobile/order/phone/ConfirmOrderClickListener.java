/*
 * Confirm button handler that passes the click to OrderDialogActivity.confirmOrder, which checks
 * the entered code before sending the order.
 */
package com.talletia.iptvclient.android.mobile.order.phone;

import android.view.View;

class ConfirmOrderClickListener implements View.OnClickListener {
    final OrderDialogActivity activity;

    ConfirmOrderClickListener(OrderDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmOrder();
    }
}
