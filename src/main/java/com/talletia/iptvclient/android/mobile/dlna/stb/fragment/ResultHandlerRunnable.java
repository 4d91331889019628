/*
 * Binds a set-top box from a QR scan result by reading the user and device ids from the intent and
 * starting StbBindTask on the fragment's view.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.content.Intent;

import com.talletia.iptvclient.android.mobile.dlna.stb.bind.StbBindTask;

/**
 * 处理二维码扫描结果
 */
class ResultHandlerRunnable implements Runnable {
    private final STBMgrFragment fragment;
    private final Intent intent;

    ResultHandlerRunnable(STBMgrFragment stbMgrFragment, Intent intent) {
        this.fragment = stbMgrFragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Missing extras come back as null and are passed on unchanged.
        String userId = intent.getStringExtra("userid");
        String deviceId = intent.getStringExtra("deviceid");
        new StbBindTask(this.fragment.context, deviceId, userId, this.fragment).start(this.fragment.getView());
    }
}
