/*
 * Binds one order record to a click: the bean captured at construction, not anything read from the
 * clicked view, is handed to VipMemberFragment.confirmCancelOrder.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.view.View;

/** Passes the clicked order record to the fragment. */
class OrderClickListener implements View.OnClickListener {
    final VipMemberFragment fragment;
    final com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean bean;
    OrderClickListener(VipMemberFragment f,
            com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean b) {
        fragment = f; bean = b;
    }
    @Override
    public void onClick(View v) { fragment.confirmCancelOrder(bean); }
}
