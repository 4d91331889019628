/*
 * Scroll listener for the filter list. It shows backTopView whenever the first visible item is not
 * position 0 and hides it at the top. Only LinearLayoutManager and its subclasses, such as
 * GridLayoutManager, are handled; any other layout manager leaves the view unchanged.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 筛选页 滑动监听
 */
class VideoFilterScrollListener extends RecyclerView.OnScrollListener {
    private final VideoFilterFragment filterFragment;

    VideoFilterScrollListener(VideoFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            // For an empty list, findFirstVisibleItemPosition returns NO_POSITION (-1), which is
            // not 0, so the view is shown.
            if (firstVisibleItem != 0) {
                filterFragment.backTopView.setVisibility(View.VISIBLE);
            } else {
                filterFragment.backTopView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
