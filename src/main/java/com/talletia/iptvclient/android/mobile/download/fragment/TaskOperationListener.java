/*
 * Logs a task operation result and posts message 12 to the fragment's handler, which reloads data
 * and resets the tab and toolbar on the handler's thread; the error code does not change what is
 * sent.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.log.LogEx;

class TaskOperationListener implements OnTaskOperReturnListener {
    final DownloadNewFragment fragment;

    TaskOperationListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onTaskOperReturn(String strErrorCode, String strErrorMsg, String strResposeInfo) {
        LogEx.d("DownloadNewFragment", " strErrorCode = " + strErrorCode + " strErrorMsg = " + strErrorMsg + " strResposeInfo = " + strResposeInfo);
        this.fragment.handler.sendEmptyMessage(12);
    }
}
