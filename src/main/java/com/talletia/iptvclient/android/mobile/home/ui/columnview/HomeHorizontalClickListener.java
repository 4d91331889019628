/*
 * Click handler that drops a tap when NetworkUtil.isOperateTooFrequent reports it came too soon,
 * and otherwise calls jumpToMore on the held HomeHorizontalView.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

class HomeHorizontalClickListener implements View.OnClickListener {
    final HomeHorizontalView homeView;

    HomeHorizontalClickListener(HomeHorizontalView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        homeView.jumpToMore();
    }
}
