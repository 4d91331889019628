/*
 * Callback from the recommended TV column view. It marks that section ready on the home fragment,
 * then lets the fragment check whether every section has reported back.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeRecommendTVColumnView;

class WonderfulRecommendTvColumnBackListener implements HomeRecommendTVColumnView.ColumnActionListener {
    final HomeWonderfulFragment owner;

    WonderfulRecommendTvColumnBackListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    public void onAction() {
        LogEx.d("HomeWonderfulFragment", "HomeRecommendTVColumnView onBack ");
        // The flag must be true before finishLoadIfReady runs, or this section would still count
        // as pending.
        this.owner.tvReady = true;
        this.owner.finishLoadIfReady();
    }
}
