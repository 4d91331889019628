/*
 * Opens a detail screen for a tapped poster in HomeTabCustomFragment. It picks series or movie
 * detail from the program's type and passes the program's id and cpCode.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;

class HomeTabCustomItemClickListener implements VideoPosterAdapter.ItemClickListener {

    final HomeTabCustomFragment fragment;

    HomeTabCustomItemClickListener(HomeTabCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ProgramBean item) {
        // A null item is dropped, and so is any tap that NetworkUtil.isOperateTooFrequent()
        // reports as too frequent.
        if (item == null || NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        String type = item.getType();
        // A null or empty type opens nothing; "1" opens series detail and any other value opens
        // movie detail.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                fragment.openSeriesDetail(item.getId(), item.getCpCode());
            } else {
                fragment.openMovieDetail(item.getId(), item.getCpCode());
            }
        }
    }
}
