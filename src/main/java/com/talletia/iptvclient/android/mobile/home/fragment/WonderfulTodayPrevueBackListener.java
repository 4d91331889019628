/*
 * Callback from the today prevue column view. It marks the prevue section ready on the home
 * fragment, then lets the fragment check whether every section has finished.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.TodayPrevueColumnView;

class WonderfulTodayPrevueBackListener implements TodayPrevueColumnView.PrevueListener {
    final HomeWonderfulFragment owner;

    WonderfulTodayPrevueBackListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    public void onComplete() {
        LogEx.d("HomeWonderfulFragment", "HomeNewVodSubscribeView onBack ");
        // The flag must be set before finishLoadIfReady for this section to count as done.
        this.owner.prevueReady = true;
        this.owner.finishLoadIfReady();
    }
}
