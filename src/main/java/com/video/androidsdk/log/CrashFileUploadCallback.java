/*
 * Adapts the upload request's callback for crash-file uploads: the returned code and message go to
 * the crash-file listener and are then logged.
 */
package com.video.androidsdk.log;

class CrashFileUploadCallback implements UpLoadCrashExceptionLogRequest.CallBack {
    final SDKLogMgr sdkLogMgr;
    final SDKLogMgr.OnCrashFileUploadReturnListener crashFileListener;

    CrashFileUploadCallback(SDKLogMgr sdkLogMgr, SDKLogMgr.OnCrashFileUploadReturnListener listener) {
        this.sdkLogMgr = sdkLogMgr;
        crashFileListener = listener;
    }

    @Override
    public void uploadCrashExceptionLogCallback(String returncode, String errMsg) {
        // With no listener the result is dropped and nothing is logged.
        if (crashFileListener != null) {
            // String.valueOf turns a null code into the text "null" instead of passing null.
            crashFileListener.onCrashFileUploadReturn(String.valueOf(returncode), errMsg);
            LogEx.d("SDKLogMgr","uploadCrashExceptionLogCallback,returncode:" + returncode + " errMsg:" + errMsg);
        }
    }
}
