/*
 * Handles the pay button with the same steps as the step-two confirm button: it closes the popup,
 * then passes selectedProduct and payCallback to the method at selectedIndex when that index is
 * below the list size.
 */
package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.view.View;

class PaymentConfirmListener implements View.OnClickListener
{
    final PaymentOrderPopup owner;

    PaymentConfirmListener(PaymentOrderPopup owner)
    {
        this.owner = owner;
    }

    public void onClick(View paramView)
    {
        owner.dismiss();
		if(owner.selectedIndex  < owner.paymentMethods.size())
		{
            owner.paymentMethods.get(owner.selectedIndex).subscribe(this.owner.selectedProduct,this.owner.payCallback);
		}
    }
}
