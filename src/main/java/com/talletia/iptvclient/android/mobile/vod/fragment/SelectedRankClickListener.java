/*
 * Pops the selected rank list fragment on any click this listener receives, whatever the clicked
 * view is.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class SelectedRankClickListener implements View.OnClickListener {
    final SelectedRankListFragment fragment;

    SelectedRankClickListener(SelectedRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
    }
}
