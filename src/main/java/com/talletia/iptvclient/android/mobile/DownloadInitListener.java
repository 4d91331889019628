/*
 * Handles the result of the download SDK's initialisation, which DownloadInitRunnable starts.
 * Whatever error code comes back, it sets the SDK rate. Then, when the download setting is 3, it
 * looks up saved tasks so they can be resumed; otherwise it pauses all downloads.
 */
package com.talletia.iptvclient.android.mobile;

import com.video.androidsdk.download.Linstener.OnInitReturnListener;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.config.DownloadConfig;

class DownloadInitListener implements OnInitReturnListener {
    final MainActivity activity;
    DownloadInitListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInitReturn(String strErrorCode, String strErrorMsg) {
        LogEx.d("MainActivity", " Download onInitReturn strErrorCode = " + strErrorCode
                + ", strErrorMsg = " +strErrorMsg);

        // This runs whatever strErrorCode holds; the error is only logged above.
        SDKDownloadMgr.getInstance().setRate(0, String.valueOf(1));

        if(DownloadConfig.getDownloadSetting() == 3) {
            LogEx.d("MainActivity","begin to check if need to start download when app start");
            // The list result goes to DownloadListListener, and this listener is passed along so
            // the chain can reach the activity.
            SDKDownloadMgr.getInstance().getDownloadList("1",1, new DownloadListListener(this));
        }else{
            SDKDownloadMgr.getInstance().pauseALL(1, null);
        }
    }
}
