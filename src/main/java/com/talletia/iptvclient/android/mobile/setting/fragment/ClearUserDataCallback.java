/*
 * Receives the result of the SDK's clear-user-data request, logs the code and message, and reports
 * success or a server error with a toast.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.util.concurrent.Executors;

class ClearUserDataCallback implements SDKUserMgr.OnClearUserDataReturnListener {
    final SettingsFragment settingsFragment;

    ClearUserDataCallback(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onClearUserDataReturn(String strErrorCode, String strErrorMsg) {
        LogEx.d("SettingsFragment", (new StringBuilder()).append("clear data strErrorCode = ").append(strErrorCode).append(";;strErrorMsg = ").append(strErrorMsg).toString());
        // Only the exact string "0" counts as success. A null code or any other code takes the
        // error branch.
        if ("0".equals(strErrorCode)) {
            ToastHelper.getInstance().show("删除成功");
            // Each success stores a new cached thread pool on the fragment, replacing whatever the
            // field held. The fragment's sideMenuBtn is then submitted to that pool so it runs off
            // the calling thread.
            settingsFragment.clearDataExecutor = Executors.newCachedThreadPool();
            settingsFragment.clearDataExecutor.submit(settingsFragment.sideMenuBtn);
        } else {
            ToastHelper.getInstance().show("服务器异常，请稍后再试");
        }
    }
}
