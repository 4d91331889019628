/*
 * Adapter callback that takes item clicks from HomeColumnAdapter and passes the clicked
 * ProgramBean, ignoring its position, to the static HomeHorizontalView.openProgramChannel together
 * with the held view.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.mobile.home.adapter.HomeColumnAdapter;

class HomeHorizontalItemListener implements HomeColumnAdapter.HomeColumnCallback {
    final HomeHorizontalView homeView;

    HomeHorizontalItemListener(HomeHorizontalView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onItemClick(int position, ProgramBean data) {
        HomeHorizontalView.openProgramChannel(homeView, data);
    }
}
