package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ahmobile.android.tvclient.R;

class WonderfulScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final HomeWonderfulFragment owner;

    WonderfulScrollListener(HomeWonderfulFragment paramHomeWonderfulFragment) {
        this.owner = paramHomeWonderfulFragment;
    }

    /**
     * Redraws the main screen's floating button on every scroll change. Skipped when it is not shown.
     */
    public void onScrollChanged() {
        View floatingView = owner.getActivity() == null ? null : owner.getActivity().findViewById(R.id.ibtn_main_float);
        if (floatingView != null) {
            floatingView.invalidate();
        }
    }
}
