/*
 * Adapts the upload request's callback for user feedback uploads: the returned code and message
 * are relayed to the feedback listener and then written to the debug log.
 */
package com.video.androidsdk.log;

class UserFeedBackUploadCallback implements UpLoadCrashExceptionLogRequest.CallBack {
    final SDKLogMgr sdkLogMgr;
    final SDKLogMgr.OnUploadUserFeedBackReturnListener userFeedBackListener;

    UserFeedBackUploadCallback(SDKLogMgr sdkLogMgr, SDKLogMgr.OnUploadUserFeedBackReturnListener listener) {
        this.sdkLogMgr = sdkLogMgr;
        userFeedBackListener = listener;
    }

    @Override
    public void uploadCrashExceptionLogCallback(String returncode, String errMsg) {
        // When no listener was given the result is silently dropped and not logged.
        if (userFeedBackListener != null) {
            // A null code reaches the listener as the text "null".
            userFeedBackListener.onUserFeedBackUploadReturn(String.valueOf(returncode), errMsg);
            LogEx.d("SDKLogMgr","uploadCrashExceptionLogCallback,returncode:" + returncode + " errMsg:" + errMsg);
        }
    }
}
