/*
 * Adapts the upload request's callback for error-log uploads by passing the returned code and
 * message to the error-log listener, then logging them.
 */
package com.video.androidsdk.log;

class ErrorLogUploadCallback implements UpLoadCrashExceptionLogRequest.CallBack {
    final SDKLogMgr sdkLogMgr;
    final SDKLogMgr.OnErrorLogUploadReturnListener errorLogListener;

    ErrorLogUploadCallback(SDKLogMgr sdkLogMgr, SDKLogMgr.OnErrorLogUploadReturnListener listener) {
        this.sdkLogMgr = sdkLogMgr;
        errorLogListener = listener;
    }

    @Override
    public void uploadCrashExceptionLogCallback(String returncode, String errMsg) {
        // Without a listener the outcome is discarded, log line included.
        if (errorLogListener != null) {
            // String.valueOf makes a null code the text "null".
            errorLogListener.onErrorLogUploadReturn(String.valueOf(returncode), errMsg);
            LogEx.d("SDKLogMgr","uploadCrashExceptionLogCallback,returncode:" + returncode + " errMsg:" + errMsg);
        }
    }
}
