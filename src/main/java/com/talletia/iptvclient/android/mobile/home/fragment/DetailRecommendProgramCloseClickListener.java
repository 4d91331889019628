/*
 * Closes DetailRecommendProgramFragment when the bound view is clicked, by delegating straight to
 * the fragment's close().
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class DetailRecommendProgramCloseClickListener implements View.OnClickListener {
    final DetailRecommendProgramFragment fragment;

    DetailRecommendProgramCloseClickListener(DetailRecommendProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();
    }
}
