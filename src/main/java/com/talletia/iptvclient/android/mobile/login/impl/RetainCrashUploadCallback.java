/*
 * Handles the upload result of the latest crash file: on success it deletes the retained crash
 * file the owner holds and renames this one with the latestRetain_ prefix.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;

import java.io.File;

class RetainCrashUploadCallback implements SDKLogMgr.OnCrashFileUploadReturnListener {
    final LoginManager owner;
    final File file;
    final String fileName;

    RetainCrashUploadCallback(LoginManager owner, File file, String fileName) {
        this.owner = owner;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public void onCrashFileUploadReturn(String returnCode, String errorMsg) {
        // Any code other than "0" only logs, leaving both files as they were.
        if (returnCode.equals("0")) {
            // A null retainCrashFile skips the delete and only the rename happens.
            if (this.owner.retainCrashFile != null) {
                LogEx.d("LoginImp", "deleteRetainCrash=" + this.owner.retainCrashFile.getName());
                this.owner.retainCrashFile.delete();
            }
            // Crash_ becomes latestRetain_ in the path, e.g. Crash_5.log becomes
            // latestRetain_5.log; renameTo's result is not checked.
            this.file.renameTo(new File(this.fileName.replace("Crash_", "latestRetain_")));
            // The File object keeps its path after renameTo, so the old name is logged.
            LogEx.d("LoginImp", "upload file,rename filename=" + this.file.getName());
            LogEx.d("LoginImp", "rename latest Crash Log success!and upload latset Crash Log!");
            return;
        }
        LogEx.d("LoginImp", "onCrashFileUploadReturn error! arg0 = " + returnCode + ",arg1 = " + errorMsg);
    }
}
