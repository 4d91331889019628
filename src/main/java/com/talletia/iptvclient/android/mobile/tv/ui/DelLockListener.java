/*
 * Callback for an SDKLockMgr delete-lock request that refreshes ChildLockHelper with the owning
 * fragment's activity when the result code is "0".
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.text.TextUtils;

import com.video.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

class DelLockListener implements SDKLockMgr.OnDelLockReturnListener {
    final TVScheduleFragment owner;

    DelLockListener(TVScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDelLockReturn(String resultId, String resultMessage) {
        // TextUtils.equals accepts a null resultId and treats it as no match, so nothing is
        // refreshed.
        if (TextUtils.equals("0", resultId)) {
            ChildLockHelper.refresh(owner.activity);
        }
    }

}
