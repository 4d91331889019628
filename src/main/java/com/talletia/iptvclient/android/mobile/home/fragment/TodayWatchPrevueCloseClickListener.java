/*
 * Closes TodayWatchPrevueListFragment when its close control is clicked, by calling the fragment's
 * pop().
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class TodayWatchPrevueCloseClickListener implements View.OnClickListener {
    final TodayWatchPrevueListFragment fragment;

    TodayWatchPrevueCloseClickListener(TodayWatchPrevueListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
