/*
 * Applies a new set-top-box list to the fragment: it ends the pull-to-refresh animation, swaps in
 * the list, redraws the adapter and shows either the list or the empty view.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.view.View;

import java.util.ArrayList;

class ListUpdateTask implements Runnable {
    private final STBMgrFragment fragment;
    private final ArrayList devices;

    ListUpdateTask(STBMgrFragment stbMgrFragment, ArrayList devices) {
        this.fragment = stbMgrFragment;
        this.devices = devices;
    }

    @Override
    public void run() {
        fragment.refreshLayout.finishRefresh();
        this.fragment.stbList = devices;
        this.fragment.stbAdapter.notifyDataSetChanged();
        // An empty list hides the list view and shows the empty placeholder instead.
        if (fragment.stbList.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.stbListView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.stbListView.setVisibility(View.VISIBLE);
        }
    }
}
