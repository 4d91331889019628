/*
 * When the user confirms, clears the settings fragment's cache and shows a short success toast;
 * cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.widget.Toast;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class ClearCacheConfirmListener implements AlertDialogs.ConfirmCallback {
    final ClearCacheClickListener clearCacheListener;

    ClearCacheConfirmListener(ClearCacheClickListener clearCacheListener1) {
        clearCacheListener = clearCacheListener1;
    }

    @Override
    public void onConfirm() {
        clearCacheListener.settingsFragment.clearCache();
        // The duration argument 0 equals Toast.LENGTH_SHORT. The toast follows clearCache(), so it
        // appears only if that call returns without throwing.
        Toast.makeText(clearCacheListener.settingsFragment.context, "清除成功", 0).show();
    }

    @Override
    public void onCancel() {
    }
}
