/*
 * Adapts the upload request's callback for debug-log uploads by handing the returned code and
 * message to the debug-log listener, then logging them.
 */
package com.video.androidsdk.log;

class DebugLogUploadCallback implements UpLoadCrashExceptionLogRequest.CallBack {
    final SDKLogMgr sdkLogMgr;
    final SDKLogMgr.OnDebugLogUploadReturnListener debugLogListener;

    DebugLogUploadCallback(SDKLogMgr sdkLogMgr, SDKLogMgr.OnDebugLogUploadReturnListener listener) {
        this.sdkLogMgr = sdkLogMgr;
        debugLogListener = listener;
    }

    @Override
    public void uploadCrashExceptionLogCallback(String returncode, String errMsg) {
        // A null listener means the result is ignored and nothing is logged.
        if (debugLogListener != null) {
            // A null code arrives at the listener as the text "null".
            debugLogListener.onDebugLogUploadReturn(String.valueOf(returncode), errMsg);
            LogEx.d("SDKLogMgr","uploadCrashExceptionLogCallback,returncode:" + returncode + " errMsg:" + errMsg);
        }
    }
}
