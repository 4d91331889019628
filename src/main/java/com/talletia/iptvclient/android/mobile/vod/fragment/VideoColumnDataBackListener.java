/*
 * Bridges a ColumnListStore callback to VideoFragment: when the store reports that column data is
 * back, the fragment's loadColumns runs.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.data.ColumnListStore;

class VideoColumnDataBackListener implements ColumnListStore.PlaybackCallback {
    private final VideoFragment videoFragment;

    VideoColumnDataBackListener(VideoFragment fragment) {
        videoFragment = fragment;
    }

    @Override
    public void onDataBack() {
        LogEx.d("VideoFragment", "sdkQueryVideoColumnList onDataBack");
        videoFragment.loadColumns();
    }
}
