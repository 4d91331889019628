/*
 * Click handler for the first tab title: it shows MyOrderFragment's child fragment at index 0
 * through MyOrderTabs.select.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import android.view.View;

class LiveRecClickListener implements View.OnClickListener {
    final MyOrderFragment fragment;

    LiveRecClickListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyOrderTabs.select(fragment, 0);
    }
}
