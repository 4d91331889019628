package com.talletia.iptvclient.android.common.function.session;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

/**
 * Reads the version check answer: returncode, updatetype, downloadurl, versionname, description.
 */
class VersionCheckListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final AppInitializer initializer;

    VersionCheckListener(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if ("0".equals(json.optString("returncode"))) {
                this.initializer.onVersionResult(json.optString("updatetype", "0"), json.optString("downloadurl"),
                        json.optString("versionname"), json.optString("description"));
                return;
            }
        } catch (Exception e) {
            LogEx.e(AppInitializer.TAG, "version check answer: " + e.getMessage());
        }
        this.initializer.onVersionResult("0", "", "", "");
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.w(AppInitializer.TAG, "version check failed " + errorCode + " " + errorMsg);
        this.initializer.updateState = 0;
        // A check that did not reach the server is made again at the next start-up step.
        this.initializer.checked = false;
    }
}
