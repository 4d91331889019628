/*
 * Fills tab 1 of the fragment's program adapter with a list returned by CollaborateRankManager,
 * and names that tab after the list's first item.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import java.util.ArrayList;

import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

/**
 * 第二页列表回调
 */
class DetailMovieSecondTabCallback implements CollaborateRankManager.OnListLoadedListener {



    final DetailMovieFragment fragment;

    DetailMovieSecondTabCallback(DetailMovieFragment detailMovieFragment) {
        this.fragment = detailMovieFragment;
    }

    @Override
    public void onListLoaded(ArrayList<ProgramBean> list) {
        // A null list is ignored; an empty one replaces the tab data but leaves the tab name
        // unchanged.
        if (list != null){
            this.fragment.programAdapter.setTabData(1, list);
            if (list.size() > 0) {
                fragment.tabNames.set(1, list.get(0).getTabName());
            }
        }

    }
}
