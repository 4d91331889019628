/*
 * On click, reads the PackageBean at the captured position and records in the owner's shared
 * orderType whether this is a cancel or a new order. Unless its epgorder is "0", it then shows a
 * CustomDialog whose buttons are handled by a SubscribeDialogListener given this listener.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;

class SubscribeClickListener implements View.OnClickListener {
    final PackageListFragment owner;
    final int position;

    SubscribeClickListener(PackageListFragment owner,
                           int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The order type is written even when no dialog follows: "4" if already subscribed ("1"),
        // and "1" for any other value, including null.
        if ("1".equals(((PackageBean) owner.packageList.get(position)).getIssubscribe())) {
            owner.orderType = "4";
        } else {
            owner.orderType = "1";
        }
        // An epgorder of "0" skips the dialog, leaving only orderType changed.
        if (!((PackageBean) owner.packageList.get(position)).getEpgorder().equals("0")) {
            int title = 0;
            int message;
            // Subscribed "1" picks purchase_cancel and "0" picks order_confirm_tip. Any other
            // value leaves the message as 0, and the title is always 0.
            if (((PackageBean) owner.packageList.get(position)).getIssubscribe().equals("1")) {
                message = R.string.purchase_cancel;
            } else {
                message = 0;
            }
            if (((PackageBean) owner.packageList.get(position)).getIssubscribe().equals("0")) {
                message = R.string.order_confirm_tip;
            }

            try {
                // If building or refreshing the dialog throws, the error is logged and no dialog
                // is shown.
                CustomDialog cDialog = new CustomDialog(owner.context, R.drawable.custom_dialog_title_img,
                        message,
                        R.drawable.custom_dialog_button_blue,
                        R.string.common_ok, title,
                        R.drawable.custom_dialog_button_blue,
                        R.string.common_cancel_lower, title,
                        new SubscribeDialogListener(this));
                cDialog.refresh();
            } catch (Exception ex) {
                LogEx.e("AdapterSubscription", ex.getMessage());
            }

        }
    }
}
