/*
 * Footer click handler that asks the filter screen for the page at columnPage. While isLoading is
 * set it shows a loading_more toast instead, so a second request does not start before the first
 * one finishes.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class VideoFilterFooterClickListener implements View.OnClickListener {
    private final VideoFilterFragment filterFragment;

    VideoFilterFooterClickListener(VideoFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (filterFragment.isLoading) { // 上一次加载完成前，不执行
            ToastHelper.getInstance().show(R.string.loading_more);
        } else {
            filterFragment.loadFilter(filterFragment.columnPage);
        }
    }
}
