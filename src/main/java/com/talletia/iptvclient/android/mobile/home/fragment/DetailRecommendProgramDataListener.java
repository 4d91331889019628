/*
 * Receives the recommended program list from CollaborateRankManager and writes it straight into
 * DetailRecommendProgramFragment's package-visible fields.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import java.util.ArrayList;

import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager.OnListLoadedListener;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

class DetailRecommendProgramDataListener implements OnListLoadedListener {
    final DetailRecommendProgramFragment fragment;

    DetailRecommendProgramDataListener(DetailRecommendProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListLoaded(ArrayList<ProgramBean> programList) {
        // A null list leaves the previous list and adapter untouched, but loading is still marked
        // finished below.
        if (programList != null) {
            fragment.programList = programList;
            // The adapter is created and attached only on the first non-null result. Later results
            // replace its list and force a full redraw.
            if (fragment.adapter == null) {
                fragment.adapter = new com.talletia.iptvclient.android.mobile.vod.adapter.RecommendProgramAdapter(fragment.activity, fragment.programList);
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.setProgramList(fragment.programList);
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // isLoading is cleared before onLoadFinished runs, so the fragment already counts loading
        // as done inside that callback.
        fragment.isLoading = false;
        fragment.onLoadFinished();
    }
}
