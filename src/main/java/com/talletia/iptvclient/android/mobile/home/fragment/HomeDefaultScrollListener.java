package com.talletia.iptvclient.android.mobile.home.fragment;

import android.support.v7.widget.RecyclerView;

import com.talletia.iptvclient.android.mobile.MainFragment;

class HomeDefaultScrollListener extends RecyclerView.OnScrollListener {
    final HomeDefaultFragment fragment;

    HomeDefaultScrollListener(HomeDefaultFragment defaultFragment) {
        this.fragment = defaultFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Redraws the shared overlay on every scroll state change. Skipped when there is no
        // overlay.
        if (MainFragment.floatingView != null) {
            MainFragment.floatingView.invalidate();
        }
    }
}
