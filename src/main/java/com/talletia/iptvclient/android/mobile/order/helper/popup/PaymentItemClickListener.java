/*
 * Makes a tap anywhere on a payment method row check that row's radio button. The selection itself
 * is handled by the radio's checked-change listener, which the adapter binds.
 */
package com.talletia.iptvclient.android.mobile.order.helper.popup;

import android.view.View;

class PaymentItemClickListener implements View.OnClickListener
{
    final PaymentOrderPopup.PaymentMethodAdapter adapter;
    final PaymentOrderPopup.PaymentMethodAdapter.PaymentViewHolder holder;

    PaymentItemClickListener(PaymentOrderPopup.PaymentMethodAdapter adapter, PaymentOrderPopup.PaymentMethodAdapter.PaymentViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View paramView)
    {
        holder.radio.setChecked(true);
    }
}
