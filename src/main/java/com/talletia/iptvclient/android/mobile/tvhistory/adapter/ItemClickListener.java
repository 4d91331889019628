/*
 * Handles a click on one watch-history row. In edit mode it toggles the row's entry in the
 * adapter's shared selectedItems list, swaps the row's select icon, recomputes the adapter's
 * all-selected flag and asks the owning fragment to refresh its select-all and delete buttons.
 * Outside edit mode it finishes the host activity and posts two events on the default bus: first a
 * switch to the TV tab, then a channel selection carrying the entry's code.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.adapter;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import org.greenrobot.eventbus.EventBus;

class ItemClickListener implements View.OnClickListener {

    final LastWatchAdapter adapter;
    final CodeEntry item;
    final LastWatchAdapter.ViewHolder holder;

    ItemClickListener(LastWatchAdapter adapter, CodeEntry item, LastWatchAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The adapter's flag is read on each click, so a listener built before setEditMode still
        // follows the current mode.
        if (adapter.editMode) {
            // The toggle relies on List.contains and remove, so entries that are equal by equals
            // count as one selection.
            if (adapter.selectedItems.contains(item)) {
                adapter.selectedItems.remove(item);
                holder.selectImage.setBackgroundResource(R.drawable.icon_last_watch_unselect);
            } else {
                adapter.selectedItems.add(item);
                holder.selectImage.setBackgroundResource(R.drawable.icon_last_watch_selected);
            }

            // The flag is recomputed before the fragment buttons refresh, after the selection list
            // has already changed.
            adapter.updateAllSelected();
            adapter.fragment.updateSelectAllButton();
            adapter.fragment.updateDeleteButton();
        } else {
            // The two events are posted in order, so subscribers see the tab switch before the
            // channel code.
            adapter.fragment.getActivity().finish();

            // 开始播放
            EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
            EventBus.getDefault().post(new ChannelSelectEvent(item.getCode()));

        }
    }
}
