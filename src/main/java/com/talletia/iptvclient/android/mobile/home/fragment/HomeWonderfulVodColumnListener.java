/*
 * Marks the recommended VOD column of HomeWonderfulFragment ready when HomeRecommendVODColumnView
 * completes, then calls finishLoadIfReady.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeRecommendVODColumnView;

class HomeWonderfulVodColumnListener implements HomeRecommendVODColumnView.RecommendVodListener {
    final HomeWonderfulFragment fragment;

    HomeWonderfulVodColumnListener(HomeWonderfulFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        LogEx.d("HomeWonderfulFragment", "HomeRecommendVODColumnView onBack ");
        // The flag is set before the check so finishLoadIfReady counts this section as ready.
        fragment.vodReady = true;
        fragment.finishLoadIfReady();
    }
}
