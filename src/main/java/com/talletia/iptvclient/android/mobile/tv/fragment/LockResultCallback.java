/*
 * Confirm-dialog listener bound to one lock tag. Whichever button the user presses, the tag goes
 * to the fragment's updateLockState, so the fragment alone decides what each state means.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

/**
 * Dialog result for one lock tag. Cancel records "0" and confirm records "1", both through the
 * fragment's updateLockState.
 */
class LockResultCallback implements ConfirmDialog.ConfirmListener {
    final TvChannelsLockFragment fragment;
    /**
     * The tag is given at construction and is passed unchanged to every updateLockState call.
     */
    final String tag;

    LockResultCallback(TvChannelsLockFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onCancel() {
        this.fragment.updateLockState(this.tag, "0");
    }

    @Override
    public void onConfirm() {
        this.fragment.updateLockState(this.tag, "1");
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returns null, so this listener supplies no layout params of its own.
        return null;
    }
}
