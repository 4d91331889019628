package com.talletia.iptvclient.android.common.customview.alert.interactive;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;

/**
 * Same behavior as DebugLogUploadLogger. It only logs the result and message, joined with no
 * separator.
 */
class DebugLogUploadReturnHandler implements SDKLogMgr.OnDebugLogUploadReturnListener {
    DebugLogUploadReturnHandler(KeyboardUtil dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDebugLogUploadReturn(String s, String s1) {
        LogEx.d("ConfigurePopupWindowNew", (new StringBuilder()).append("OnDebugLogUploadReturn:").append(s).append(s1).toString());
    }
    final KeyboardUtil dialog;
}
