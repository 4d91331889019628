/*
 * Opens the code scanning screen for account binding and closes the bind dialog.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.common.CaptureActivity;

/**
 * 连接窗口扫描按钮监听
 */
class ScanClickListener implements View.OnClickListener {

    final RemoteControlFragment fragment;

    ScanClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }


    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, CaptureActivity.class);
        intent.putExtra("purpose", "bindaccount");
        // The activity's onActivityResult receives this scan under request code 4. The bind dialog
        // is dismissed only after the launch is requested.
        fragment.activity.startActivityForResult(intent, 4);
        fragment.bindDialog.dismiss();
    }
}
