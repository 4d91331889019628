/*
 * Opens series or movie detail for a tapped poster in the local recommend tab and passes the
 * program's id and cpCode.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;

class HomeTabLocalRecommendItemClickListener implements VideoPosterAdapter.ItemClickListener {

    final HomeTabLocalRecommendFragment fragment;

    HomeTabLocalRecommendItemClickListener(HomeTabLocalRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ProgramBean item) {
        // Only a null item is rejected here; there is no tap-frequency check like the one in the
        // custom tab listener.
        if (item == null) {
            return;
        }
        String type = item.getType();
        // A null or empty type opens nothing; "1" opens series detail and any other value opens
        // movie detail.
        if (!TextUtils.isEmpty(type)) {
            if ("1".equals(type)) {
                fragment.openSeriesDetail(item.getId(), item.getCpCode());
            } else {
                fragment.openMovieDetail(item.getId(), item.getCpCode());
            }
        }
    }
}
