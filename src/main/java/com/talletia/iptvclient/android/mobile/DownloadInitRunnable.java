/*
 * Sets up downloading for the activity. It initialises DownloadHelper with the application
 * context, then re-initialises the download SDK with the config from DownloadConfig and the
 * activity's downloadInitListener. Last, it passes the download parameters to the SDK as a JSON
 * string.
 */
package com.talletia.iptvclient.android.mobile;

import com.video.androidsdk.download.SDKDownloadMgr;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.config.DownloadConfig;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadInitRunnable implements Runnable {
    final MainActivity activity;

    DownloadInitRunnable(MainActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        DownloadHelper.getInstance().init(activity.getApplicationContext());
        // Calling uninit before init lets the SDK start again from a fresh state if it was already
        // initialised.
        SDKDownloadMgr.getInstance().uninit();

        SDKDownloadMgr.getInstance().init(DownloadConfig.getInitConfig(activity.getApplicationContext(), 1),
                activity.downloadInitListener);

        JSONObject object = new JSONObject();

        // A JSONException here is only printed, and setDownloadParam still gets whatever keys were
        // put.
        try {
            object.put("downloadscope", "");
            object.put("downloadbandwidthindex", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is called straight after init, without waiting for onInitReturn on the listener.
        SDKDownloadMgr.getInstance().setDownloadParam(object.toString());
    }
}
