package com.talletia.iptvclient.android.mobile.order.fragment;

import android.view.View;

class SubscriptionBackListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    SubscriptionBackListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
