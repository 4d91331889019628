/*
 * Confirmation callback that connects to IPTV with the fragment's bindAccount and bindPassword as
 * they stand at the moment the user confirms; cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;

/**
 * 点击确认后用账号和密码连接
 */
class FragmentCallbackListener implements AlertDialogs.ConfirmCallback {

    final RemoteControlFragment fragment;

    FragmentCallbackListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        fragment.connectIptv(fragment.bindAccount, fragment.bindPassword);
    }


}
