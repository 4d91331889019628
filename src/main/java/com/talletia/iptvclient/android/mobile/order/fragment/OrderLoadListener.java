package com.talletia.iptvclient.android.mobile.order.fragment;

import com.talletia.fragmentlib.helper.ReloadListener;

/** Reload of the page: the online subscriptions are queried again. */
class OrderLoadListener implements ReloadListener {
    final MyOrderFragment fragment;

    OrderLoadListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        fragment.onlineSubscribeFragment.loadSubscriptions();
    }
}
