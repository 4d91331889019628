/*
 * Logs the return code and error message of a debug-log upload as one debug line. The code and
 * message are appended back to back, so they appear joined.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;

class DebugLogUploadReturnHandler implements SDKLogMgr.OnDebugLogUploadReturnListener {
    DebugLogUploadReturnHandler(KeyboardUtil dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDebugLogUploadReturn(String returnCode, String errorMsg) {
        LogEx.d("ConfigurePopupWindowNew", (new StringBuilder()).append("OnDebugLogUploadReturn:").append(returnCode).append(errorMsg).toString());
    }
    final KeyboardUtil dialog;
}
