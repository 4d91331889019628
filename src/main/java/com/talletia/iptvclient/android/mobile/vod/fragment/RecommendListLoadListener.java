/*
 * Receives the collaborative ranking list and shows it in the fragment's recommendation grid, then
 * clears the loading flag and updates list visibility.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

class RecommendListLoadListener implements CollaborateRankManager.OnListLoadedListener {
    final FullScreenRecommendList fragment;

    RecommendListLoadListener(FullScreenRecommendList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListLoaded(ArrayList<ProgramBean> arrayList) {
        if (null != arrayList) {
            fragment.recommendList = arrayList;
            // The adapter is built on the first non-null list and attached to the grid; later
            // lists reuse it through setItems and a data-changed refresh.
            if (null == fragment.recommendAdapter) {
                fragment.recommendAdapter = fragment.new RecommendAdapter(fragment.hostActivity, fragment.recommendList);
                fragment.recommendGrid.setAdapter(fragment.recommendAdapter);
            } else {
                fragment.recommendAdapter.setItems(fragment.recommendList);
                fragment.recommendAdapter.notifyDataSetChanged();
            }
        }
        // A null list keeps the previous recommendList, but loading still ends here.
        fragment.loading = false;
        fragment.updateListVisibility();
    }
}
