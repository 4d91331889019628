/*
 * Click handler for one row's cancel button. It reads adapter.listener at click time, so a
 * listener set after binding still gets this row's OrderBean, and a null listener means no action.
 */
package com.talletia.iptvclient.android.mobile.order.subscription;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.OrderBean;

class CancelClickListener implements View.OnClickListener {
    final SubscribeListAdapter adapter;
    final OrderBean item;

    CancelClickListener(SubscribeListAdapter adapter, OrderBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCancel(item);
        }
    }
}
