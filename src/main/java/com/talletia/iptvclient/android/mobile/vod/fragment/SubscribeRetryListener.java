/*
 * Reruns the order query and the subscribed VOD load when the fragment helper asks for a retry,
 * matching the pull-to-refresh path.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.fragmentlib.helper.FragmentHelperCallback;

class SubscribeRetryListener implements FragmentHelperCallback {
    final NewVodSubscribeFragment fragment;

    SubscribeRetryListener(NewVodSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.querySubscribeOrder();
        fragment.loadSubscribedVods();
    }
}
