package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.mobile.MainFragment;

class WonderfulScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final HomeWonderfulFragment owner;

    WonderfulScrollListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    /**
     * Redraws MainFragment's shared floatingView on every scroll change. Skipped when it is null.
     */
    public void onScrollChanged() {
        if (MainFragment.floatingView != null) {
            MainFragment.floatingView.invalidate();
        }
    }
}
