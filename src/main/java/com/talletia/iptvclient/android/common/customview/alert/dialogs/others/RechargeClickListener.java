/*
 * Forwards clicks on RechargeDialog's button to its RechargeListener.onConfirm without dismissing;
 * setListener must have been called before the click.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final RechargeDialog dialog;
    RechargeClickListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.listener.onConfirm();
    }
}
