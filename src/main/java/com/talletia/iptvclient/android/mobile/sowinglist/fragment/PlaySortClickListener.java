/*
 * Handles the sort screen's header. The back icon and the complete text both end sorting through
 * finishSort, and clicks on any other view id fall through the switch and do nothing.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

class PlaySortClickListener implements View.OnClickListener{
    final PlaySortFragment fragment;

    PlaySortClickListener(PlaySortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_order_fragment:
                fragment.finishSort();
                break;
            case R.id.tv_complete_order_fragment:
                fragment.finishSort();
                break;
        }
    }
}
