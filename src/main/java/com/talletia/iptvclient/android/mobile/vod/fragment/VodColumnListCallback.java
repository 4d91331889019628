/*
 * Rebuilds VideoFragment's columns through loadColumns once VodColumnManager reports that the
 * column list has returned. The callback carries no data itself.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.manager.VodColumnManager;

class VodColumnListCallback implements VodColumnManager.OnColumnListListener {
    final VideoFragment videoFragment;

    VodColumnListCallback(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onColumnListBack() {
        LogEx.d("VideoFragment", "sdkQueryVideoColumnList onDataBack");
        this.videoFragment.loadColumns();
    }
}
