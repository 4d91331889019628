/*
 * Callback for an SDKLockMgr add-lock request that refreshes ChildLockHelper with the owning
 * fragment's activity, but only when the result code is "0".
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.video.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

class AddLockListener implements SDKLockMgr.OnAddLockReturnListener {
    final TVScheduleFragment owner;

    AddLockListener(TVScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAddLockReturn(String wResult, String wResultNote) {
        // Comparing from the literal side lets a null result code count as failure instead of
        // throwing.
        if ("0".equals(wResult)) {
            ChildLockHelper.refresh(owner.activity);
        }
    }
}
