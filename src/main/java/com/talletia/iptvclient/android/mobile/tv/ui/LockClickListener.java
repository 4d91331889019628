/*
 * Handles taps on the channel panel's lock button by toggling the selected channel's lock, and
 * does nothing when NetworkUtil.isOperateTooFrequent reports the operation as too frequent.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * Lock button of the tablet channel panel.
 */
class LockClickListener implements View.OnClickListener {
    final TVScheduleFragment fragment;

    LockClickListener(TVScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtil.isOperateTooFrequent()) {
            fragment.toggleLock();
        }
    }
}
