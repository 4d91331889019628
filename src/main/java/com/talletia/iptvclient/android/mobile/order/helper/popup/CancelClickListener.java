/*
 * Handles the step-one cancel button by notifying the popup's cancel listener, if one is set, and
 * then closing the popup.
 */
package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final PaymentOrderPopup owner;

    CancelClickListener(PaymentOrderPopup owner)
    {
        this.owner = owner;
    }

    public void onClick(View paramView)
    {
        if (owner.cancelListener != null)
            this.owner.cancelListener.onCancel();
        owner.dismiss();
    }
}
