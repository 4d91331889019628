/*
 * Forwards a tapped poster from the adapter to HomeMoreFragment.openProgram.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;

/** Opens the detail page of a poster of the column's "more" grid. */
class HomeMoreItemClickListener implements VideoPosterAdapter.ItemClickListener {
    final HomeMoreFragment fragment;

    HomeMoreItemClickListener(HomeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ProgramBean item) {
        // Null items are dropped, and so is any tap for which NetworkUtil.isOperateTooFrequent
        // returns true.
        if (item != null && !NetworkUtil.isOperateTooFrequent()) {
            fragment.openProgram(item);
        }
    }
}
