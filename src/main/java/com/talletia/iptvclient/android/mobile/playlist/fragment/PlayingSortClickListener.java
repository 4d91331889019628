/*
 * Handles the sort screen's back and complete controls. Both call close, so finishing and backing
 * out act the same here, and any other view id does nothing.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

class PlayingSortClickListener implements View.OnClickListener {
    final PlayingSortFragment fragment;

    PlayingSortClickListener(PlayingSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_order_fragment:
                fragment.close();
                break;
            case R.id.tv_complete_order_fragment:
                fragment.close();
                break;
        }
    }
}
