/*
 * Closes the popup from the step-two cancel button and skips the cancel listener, which only the
 * step-one button notifies.
 */
package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final PaymentOrderPopup owner;

    DismissClickListener(PaymentOrderPopup owner)
    {
        this.owner = owner;
    }

    public void onClick(View paramView)
    {
        owner.dismiss();
    }
}
