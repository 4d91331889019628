package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

/**
 * Back arrow of the channel lock list: leaves edit mode first, then the screen.
 */
class LockBackClickListener implements View.OnClickListener {
    final TvChannelsLockFragment fragment;

    LockBackClickListener(TvChannelsLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.editMode) {
            new ExitEditClickListener(fragment).onClick(v);
            return;
        }
        fragment.activity.onBackPressed();
    }
}
