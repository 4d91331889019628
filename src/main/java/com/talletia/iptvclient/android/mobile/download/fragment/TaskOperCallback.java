/*
 * Called when a task operation on the series fragment returns. It logs the three result strings
 * and posts message 12 whatever the error code, which ends the deletion state in
 * DownloadedTVSeriesHandler.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.log.LogEx;

class TaskOperCallback implements OnTaskOperReturnListener{
    final DownloadedTVSeriesFragment fragment;
    
    TaskOperCallback(DownloadedTVSeriesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onTaskOperReturn(String strErrorCode, String strErrorMsg,
            String strResposeInfo){
        LogEx.d("DownloadedTVSeriesFragment", " strErrorCode = " + strErrorCode + " strErrorMsg = " + strErrorMsg + " strResposeInfo = "
                + strResposeInfo);
        fragment.handler.sendEmptyMessage(12);
    }
}
