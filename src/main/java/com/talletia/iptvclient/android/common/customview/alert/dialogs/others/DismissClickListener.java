/*
 * Closes the owning OrderDialog when the view it is attached to, the OK button, is clicked.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OrderDialog dialog;
    DismissClickListener(OrderDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
