/*
 * Switches the channel-lock fragment into edit mode. It hides the channel list, shows the edit
 * layout, tells the adapter to redraw in edit mode and then shows the edit bar.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

class EnterEditClickListener implements View.OnClickListener {
    final TvChannelsLockFragment fragment;

    EnterEditClickListener(TvChannelsLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.editMode = true;
        this.fragment.channelListView.setVisibility(View.INVISIBLE);
        this.fragment.editLayout.setVisibility(View.VISIBLE);
        this.fragment.getAdapter().setEditMode(true);
        // The redraw follows setEditMode so that rows are rebuilt in the new mode.
        this.fragment.getAdapter().notifyDataSetChanged();
        this.fragment.showEditBar();
    }
}
