/*
 * Callback from the recommended TVOD column view. It marks that section ready on the home
 * fragment, then lets the fragment check whether every section has reported back.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeRecommendTvodColumnView;

class WonderfulRecommendTvodBackListener implements HomeRecommendTvodColumnView.ColumnCallback {
    final HomeWonderfulFragment owner;

    WonderfulRecommendTvodBackListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    public void onAction() {
        LogEx.d("HomeWonderfulFragment", "HomeRecommendTvodColumnView onBack ");
        // Set before the readiness check so this section counts as complete when it runs.
        this.owner.tvodReady = true;
        this.owner.finishLoadIfReady();
    }
}
