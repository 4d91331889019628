/*
 * Closes the popup when the cancel-payment text is tapped, without notifying the cancel listener.
 */
package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final PaymentOrderPopup owner;

    CloseClickListener(PaymentOrderPopup owner)
    {
        this.owner = owner;
    }

    public void onClick(View paramView)
    {
        owner.dismiss();
    }
}
