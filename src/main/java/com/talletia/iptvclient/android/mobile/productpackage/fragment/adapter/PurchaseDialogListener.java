/*
 * Each click builds and shows a new OrderDialog on the owner's context with the dialog_order
 * style, and passes no row data to it.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.OrderDialog;

class PurchaseDialogListener implements View.OnClickListener {
    final PackageListFragment owner;

    PurchaseDialogListener(PackageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new OrderDialog(owner.context, R.style.dialog_order).showDialog();
    }
}
