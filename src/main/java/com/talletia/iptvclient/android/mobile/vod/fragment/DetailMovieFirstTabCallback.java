/*
 * Fills tab 0 of the fragment's program adapter with a list returned by CollaborateRankManager,
 * and names that tab after the list's first item.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import java.util.ArrayList;

import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

/**
 * 第一页列表数据回调
 */
class DetailMovieFirstTabCallback implements CollaborateRankManager.OnListLoadedListener {



    final DetailMovieFragment fragment;

    DetailMovieFirstTabCallback(DetailMovieFragment detailMovieFragment) {
        this.fragment = detailMovieFragment;
    }

    @Override
    public void onListLoaded(ArrayList<ProgramBean> list) {
        // A null list changes nothing.
        if (list != null){
            this.fragment.programAdapter.setTabData(0, list);
            // An empty list still replaces the tab data but keeps the old tab name, since there is
            // no item to read a name from.
            if (list.size() > 0) {
                fragment.tabNames.set(0, list.get(0).getTabName());
            }
        }

    }
}
