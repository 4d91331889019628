/*
 * Callback for ColumnListStore. When the store reports back, it asks the owning home fragment to
 * load its dynamic columns.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.data.ColumnListStore;

class WonderfulColumnListBackListener implements ColumnListStore.ColumnBackListener {
    final HomeWonderfulFragment owner;

    WonderfulColumnListBackListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    public void onBack() {
        LogEx.d("HomeWonderfulFragment", "IHomeVideoColumnListBack!");
        this.owner.loadDynamicColumns();
    }
}
