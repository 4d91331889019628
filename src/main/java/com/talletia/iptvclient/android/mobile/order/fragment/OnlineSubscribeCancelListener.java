/*
 * Passes a row's cancel action from SubscribeListAdapter to OnlineSubscribeFragment.cancel, which
 * sends the cancel request for that bean's program code.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import com.talletia.iptvclient.android.common.javabean.OrderBean;
import com.talletia.iptvclient.android.mobile.order.subscription.SubscribeListAdapter;

class OnlineSubscribeCancelListener implements SubscribeListAdapter.OnCancelListener {
    final OnlineSubscribeFragment fragment;

    OnlineSubscribeCancelListener(OnlineSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(OrderBean bean) {
        fragment.cancel(bean);
    }
}
