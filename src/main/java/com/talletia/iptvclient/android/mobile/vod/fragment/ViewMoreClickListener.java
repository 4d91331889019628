/*
 * Retries loading the more-videos list when its view is clicked, through
 * ViewMoreVideosFragment.retryLoad.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class ViewMoreClickListener implements View.OnClickListener {
    final ViewMoreVideosFragment fragment;

    ViewMoreClickListener(ViewMoreVideosFragment viewMoreVideosFragment) {
        this.fragment = viewMoreVideosFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.retryLoad();
    }
}
