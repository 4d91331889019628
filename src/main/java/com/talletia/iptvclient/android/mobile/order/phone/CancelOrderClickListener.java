/*
 * Cancel button handler for OrderDialogActivity: it ends the dialog through finishWithResult with
 * the message "cancel", the same result the back key gives.
 */
package com.talletia.iptvclient.android.mobile.order.phone;

import android.view.View;

/** Cancelling leaves the content unordered (code 1). */
class CancelOrderClickListener implements View.OnClickListener {
    final OrderDialogActivity activity;

    CancelOrderClickListener(OrderDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(1, "cancel");
    }
}
