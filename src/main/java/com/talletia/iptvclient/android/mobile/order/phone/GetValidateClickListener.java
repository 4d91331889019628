/*
 * Get-code button handler that calls OrderDialogActivity.requestValidateCode, which sends a new
 * validation request for a new phone number or repeats it for the same one.
 */
package com.talletia.iptvclient.android.mobile.order.phone;

import android.view.View;

class GetValidateClickListener implements View.OnClickListener {
    final OrderDialogActivity activity;

    GetValidateClickListener(OrderDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestValidateCode();
    }
}
