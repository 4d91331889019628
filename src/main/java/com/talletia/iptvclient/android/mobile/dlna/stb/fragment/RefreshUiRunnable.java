package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.view.View;

/**
 * Runs on the UI thread after the timer fires. It redraws the list, toggles the empty view, then
 * calls refreshLayout.finishRefresh() last.
 */
class RefreshUiRunnable implements Runnable {
    final RefreshTimerTask task;

    RefreshUiRunnable(RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.stbAdapter.notifyDataSetChanged();

        if (task.fragment.stbList.size() == 0) {
            task.fragment.emptyView.setVisibility(View.VISIBLE);
            task.fragment.stbListView.setVisibility(View.GONE);
        } else {
            task.fragment.emptyView.setVisibility(View.GONE);
            task.fragment.stbListView.setVisibility(View.VISIBLE);
        }

        task.fragment.refreshLayout.finishRefresh();
    }
}
