/*
 * Callback from the horizontal column view. It marks that section ready on the home fragment, then
 * lets the fragment check whether every section has reported.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.ui.columnview.HomeHorizontalView;

class WonderfulHorizontalViewBackListener implements HomeHorizontalView.ColumnActionListener {
    final HomeWonderfulFragment owner;

    WonderfulHorizontalViewBackListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    public void onAction() {
        LogEx.d("HomeWonderfulFragment", "HomeHorizontalViewfaild onBack ");
        // The flag is set before finishLoadIfReady so that check already counts this section as
        // done.
        this.owner.horizontalReady = true;
        this.owner.finishLoadIfReady();
    }
}
