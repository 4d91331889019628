package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ahmobile.android.tvclient.R;

class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    final HomeMagazineFragment magazineFragment;

    ScrollChangedListener(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onScrollChanged() {
        // Redraws the main screen's floating button on each scroll of the observed tree, if it is
        // shown.
        View floatingView = magazineFragment.getActivity() == null ? null : magazineFragment.getActivity().findViewById(R.id.ibtn_main_float);
        if (floatingView != null) {
            floatingView.invalidate();
        }
    }
}
