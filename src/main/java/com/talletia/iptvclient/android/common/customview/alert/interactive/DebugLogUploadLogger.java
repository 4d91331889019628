/*
 * Writes the result and message of a debug-log upload to the debug log under one tag. The two
 * values are appended directly after each other, with no separator between them.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;

class DebugLogUploadLogger implements SDKLogMgr.OnDebugLogUploadReturnListener {

        DebugLogUploadLogger(KeyboardUtil keyboardUtil) {
            this.dialog = keyboardUtil;
        }

        @Override
        public void onDebugLogUploadReturn(String logUploadResult, String logUploadMessage) {
            LogEx.d("ConfigurePopupWindowNew", (new StringBuilder()).append("OnDebugLogUploadReturn:").append(logUploadResult).append(logUploadMessage).toString());
        }

        final KeyboardUtil dialog;
    }
