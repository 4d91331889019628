/*
 * Cancel handler that leaves channel-lock edit mode. It shows the list, hides the edit layout and
 * takes the adapter out of edit mode, then calls resetEditState before the title and rows are
 * refreshed.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
    final TvChannelsLockFragment fragment;

    CancelEditClickListener(TvChannelsLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.editMode = false;
        this.fragment.channelListView.setVisibility(View.VISIBLE);
        this.fragment.editLayout.setVisibility(View.INVISIBLE);
        this.fragment.getAdapter().setEditMode(false);
        this.fragment.resetEditState();
        this.fragment.updateTitle();
        // The redraw comes last, so rows pick up both the mode change and the reset state.
        this.fragment.getAdapter().notifyDataSetChanged();
    }
}
