package com.talletia.iptvclient.android.mobile.vod.fragment;

/**
 * Ties the filter rows' listeners to the filter page whose results they reload.
 */
class VideoFilterConditionListener {
    final VideoFilterFragment fragment;

    VideoFilterConditionListener(VideoFilterFragment fragment) {
        this.fragment = fragment;
    }
}
