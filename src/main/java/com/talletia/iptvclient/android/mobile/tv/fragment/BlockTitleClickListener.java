/*
 * Click handler for the block title. When the IsShowBlockTitle property is "1" it opens the lock
 * dialog. Otherwise it leaves edit mode: it shows the channel list, hides the edit layout, clears
 * the block title and redraws the list.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;

class BlockTitleClickListener implements View.OnClickListener {
    final TvChannelsLockFragment fragment;

    BlockTitleClickListener(TvChannelsLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"))) {
            this.fragment.showLockDialog("lock");
            // Returning early leaves the edit state untouched when the dialog path is taken.
            return;
        }
        this.fragment.editMode = false;
        this.fragment.channelListView.setVisibility(View.VISIBLE);
        this.fragment.editLayout.setVisibility(View.INVISIBLE);
        this.fragment.setBlockTitle("");
        this.fragment.getAdapter().setEditMode(false);
        this.fragment.updateTitle();
        this.fragment.getAdapter().notifyDataSetChanged();
    }
}
