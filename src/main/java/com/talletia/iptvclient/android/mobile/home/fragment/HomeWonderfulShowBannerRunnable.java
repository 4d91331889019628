/*
 * Runnable that makes HomeWonderfulFragment's magazinePlayView visible. It touches a view, so it
 * must run on the UI thread.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class HomeWonderfulShowBannerRunnable implements Runnable {
    final HomeWonderfulFragment fragment;

    HomeWonderfulShowBannerRunnable(HomeWonderfulFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.magazinePlayView.setVisibility(View.VISIBLE);
    }
}
