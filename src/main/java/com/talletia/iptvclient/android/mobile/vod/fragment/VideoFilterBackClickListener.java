/*
 * Back-button handler for the filter screen whose action depends on the hosting activity. Inside
 * MainActivity it calls closeFilter, inside HostActivity it finishes that activity, and with any
 * other host, or none, the click has no effect.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

/**
 * 筛选页 返回点击
 */
class VideoFilterBackClickListener implements View.OnClickListener {
    private final VideoFilterFragment filterFragment;

    VideoFilterBackClickListener(VideoFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (filterFragment.getActivity() instanceof MainActivity) {
            filterFragment.closeFilter();
        } else if (filterFragment.getActivity() instanceof HostActivity) {
            filterFragment.getActivity().finish();
        }
    }

}
