/*
 * Click handler for the second tab title: it shows MyOrderFragment's child fragment at index 1
 * through MyOrderTabs.select.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import android.view.View;

class OnlineSubClickListener implements View.OnClickListener {
    final MyOrderFragment fragment;

    OnlineSubClickListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyOrderTabs.select(fragment, 1);
    }
}
