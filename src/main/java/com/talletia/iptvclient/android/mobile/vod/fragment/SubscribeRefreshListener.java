/*
 * Reloads the subscription screen on pull-to-refresh by querying the user's orders and then the
 * subscribed VOD list, the same pair of calls the retry path makes.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class SubscribeRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final NewVodSubscribeFragment fragment;

    SubscribeRefreshListener(NewVodSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.querySubscribeOrder();
        fragment.loadSubscribedVods();
    }
}
