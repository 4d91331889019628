/*
 * Reloads the magazine fragment's data through loadData whenever the SmartRefresh layout reports a
 * pull-to-refresh.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final HomeMagazineFragment magazineFragment;

    RefreshListener(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        magazineFragment.loadData();
    }
}
