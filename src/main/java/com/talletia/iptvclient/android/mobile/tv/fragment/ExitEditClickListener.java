/*
 * Exit handler that leaves channel-lock edit mode and drops the adapter's selection, then
 * refreshes the title and the list.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

class ExitEditClickListener implements View.OnClickListener {
    final TvChannelsLockFragment fragment;

    ExitEditClickListener(TvChannelsLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.editMode = false;
        this.fragment.channelListView.setVisibility(View.VISIBLE);
        this.fragment.editLayout.setVisibility(View.INVISIBLE);
        this.fragment.getAdapter().setEditMode(false);
        this.fragment.getAdapter().clearSelection();
        this.fragment.updateTitle();
        // notifyDataSetChanged comes last, so rows redraw only after both the mode and the
        // selection have changed.
        this.fragment.getAdapter().notifyDataSetChanged();
    }
}
