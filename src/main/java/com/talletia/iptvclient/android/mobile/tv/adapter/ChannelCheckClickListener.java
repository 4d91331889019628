/*
 * Toggles the check mark of one channel row in a ChannelLockAdapter and keeps the adapter's
 * checked count in step. It then tells the lock fragment whether any channel is still checked.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.view.View;

import com.talletia.iptvclient.android.mobile.tv.fragment.TvChannelsLockFragment;

/**
 * 频道列表复选框点击事件监听器
 */
class ChannelCheckClickListener implements View.OnClickListener {

    private final ChannelLockAdapter adapter;
    private final int position;

    ChannelCheckClickListener(ChannelLockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // When checking is disabled, the row keeps its state, but the fragment is still notified
        // from the current count.
        if (adapter.checkEnabled) {
            if (adapter.checkedStates.get(position)) {
                adapter.checkedStates.set(position, false);
                adapter.checkedCount--;
                adapter.notifyDataSetChanged();
            } else {
                adapter.checkedStates.set(position, true);
                adapter.checkedCount++;
                adapter.notifyDataSetChanged();
            }
        }
        // adapter.fragment must be null or a TvChannelsLockFragment, or this cast throws.
        TvChannelsLockFragment fragment = (TvChannelsLockFragment) adapter.fragment;
        if (adapter.checkedCount > 0) {
            if (fragment != null) {
                fragment.onChannelsChecked();
            }
        } else {
            if (fragment != null) {
                fragment.onNoChannelChecked();
            }
        }
    }
}
