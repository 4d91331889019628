/*
 * Click handler of the save button; each tap calls AtTvChannelsLockFragment.save, which sends the
 * channel lock changes.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

class AtLockSaveClickListener implements View.OnClickListener {
    final AtTvChannelsLockFragment fragment;

    AtLockSaveClickListener(AtTvChannelsLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.save();
    }
}
