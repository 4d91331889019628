/*
 * Click handler of the all-channels check box; it passes the box's new checked state to
 * AtTvChannelsLockFragment.checkAll.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

class AtLockAllClickListener implements View.OnClickListener {
    final AtTvChannelsLockFragment fragment;

    AtLockAllClickListener(AtTvChannelsLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkAll(fragment.allCheckBox.isChecked());
    }
}
