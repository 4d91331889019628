package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.common.uiframe.ConfirmDialog;

/**
 * Dialog result for one lock tag. Cancel records "0" and confirm records "1", both through the
 * fragment's static updateLockState.
 */
class LockResultCallback implements ConfirmDialog.LayoutCallback {
    final TvChannelsLockFragment fragment;
    final String tag;

    LockResultCallback(TvChannelsLockFragment fragment, String str) {
        this.fragment = fragment;
        this.tag = str;
    }

    @Override
    public void onCancel() {
        TvChannelsLockFragment.updateLockState(this.fragment, this.tag, "0");
    }

    @Override
    public void onConfirm() {
        TvChannelsLockFragment.updateLockState(this.fragment, this.tag, "1");
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
