package com.talletia.iptvclient.android.common.function.session;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;

/**
 * Sends the app's own errors to the server's error log.
 */
public class ErrorReporter {

    private static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void record(String errorCode, String description) {
        LogEx.e(LogTags.TAG, "error " + errorCode + ": " + description);
        SDKLogMgr.getInstance().uploadErrorLog(errorCode, description, null);
    }
}
