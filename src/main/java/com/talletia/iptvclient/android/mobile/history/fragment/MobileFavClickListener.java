/*
 * Click handler that moves the history page's pager to its first page, index 0, reading viewPager
 * from the fragment at click time.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import android.view.View;

/** Tag "VOD": shows page 0. */
class MobileFavClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    MobileFavClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0);
    }
}
