package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.ViewTreeObserver;

import com.talletia.iptvclient.android.mobile.MainFragment;

class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    final HomeMagazineFragment magazineFragment;

    ScrollChangedListener(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onScrollChanged() {
        // Invalidates the static overlayView on each scroll of the observed tree, if an overlay is
        // set.
        if (MainFragment.floatingView != null) {
            MainFragment.floatingView.invalidate();
        }
    }
}
