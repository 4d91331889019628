/*
 * Passes every click to the video detail fragment's onRefreshClick.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class VideoDetailRefreshClickListener implements View.OnClickListener {
    final VideoDetailDownloadFragment fragment;
    
    VideoDetailRefreshClickListener(VideoDetailDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onRefreshClick();
    }
}
