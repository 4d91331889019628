/*
 * Callback fired once the new VOD subscribe view has loaded. It marks that section ready on the
 * home fragment, then asks the fragment whether loading can finish.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout.HomeNewVodSubscribeView;

class WonderfulNewVodSubscribeBackListener implements HomeNewVodSubscribeView.OnDataLoadedListener {
    final HomeWonderfulFragment owner;

    WonderfulNewVodSubscribeBackListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    public void onLoaded() {
        LogEx.d("HomeWonderfulFragment", "HomeNewVodSubscribeView onBack ");
        // Set before the check so finishLoadIfReady sees this section as finished.
        this.owner.subscribeReady = true;
        this.owner.finishLoadIfReady();
    }
}
