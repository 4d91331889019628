/*
 * Login callback used when clearing the cache needs a login. Every method is empty, so after
 * logging in the user must press the clear-cache button again.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

class ClearCacheCancelListener implements AlertDialogs.LoginCallback {
    final ClearCacheClickListener clearCacheListener;

    ClearCacheCancelListener(ClearCacheClickListener clearCacheListener1) {
        clearCacheListener = clearCacheListener1;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onLoginStarted() {
    }

    @Override
    public void onCancel() {
    }
}
