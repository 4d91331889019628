/*
 * Handles a tap on a recommended poster by opening a detail screen through ActivityNavigator, from
 * the holding fragment's activity, with the item's programme code and column code.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;

/**
 * A recommended poster opens its detail page: programme type "14" the series page, any other
 * the movie page.
 */
class RecommendItemClickListener implements VideoPosterAdapter.ItemClickListener {
    final Fragment fragment;

    RecommendItemClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ProgramBean item) {
        // A null item is ignored.
        if (item == null) {
            return;
        }
        // TextUtils.equals treats a null type as not "14", so such items open the movie page.
        if (TextUtils.equals(item.getProgramType(), "14")) {
            ActivityNavigator.openSeriesDetail(fragment.getActivity(), item.getProgramCode(), item.getColumnCode());
        } else {
            ActivityNavigator.openMovieDetail(fragment.getActivity(), item.getProgramCode(), item.getColumnCode());
        }
    }
}
