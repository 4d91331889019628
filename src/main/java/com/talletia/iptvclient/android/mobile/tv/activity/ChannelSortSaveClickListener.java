/*
 * Save button of the channel sort screen: a click calls saveOrder, which stores the new order in
 * the cache and closes the screen.
 */
package com.talletia.iptvclient.android.mobile.tv.activity;

import android.view.View;

/**
 * "Save" of the channel sort screen.
 */
class ChannelSortSaveClickListener implements View.OnClickListener {
    final ChannelSortActivity activity;

    ChannelSortSaveClickListener(ChannelSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveOrder();
    }
}
