/*
 * Closes the fragment's bind dialog when its cancel button is clicked; bindDialog must already
 * exist on the fragment.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.view.View;

/**
 * 连接窗口取消按钮监听
 */
class DismissClickListener implements View.OnClickListener {
    final RemoteControlFragment fragment;

    DismissClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.bindDialog.dismiss();
    }
}
