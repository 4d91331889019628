/*
 * Hooks the column fragment to a ConfirmDialog: confirming deletes the bookmarks, and cancelling
 * does nothing.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

class ColumnLayoutCallback implements ConfirmDialog.ConfirmListener {
    final CustomColumnFragment outerFragment;

    ColumnLayoutCallback(CustomColumnFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onConfirm() {
        // Deletion runs only from this confirm path, after ColumnConfirmListener has seen a
        // non-empty selection.
        outerFragment.deleteBookmarks();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {


        // Supplies no layout parameters of its own.
        return null;
    }

    @Override
    public void onCancel() {

    }
}
