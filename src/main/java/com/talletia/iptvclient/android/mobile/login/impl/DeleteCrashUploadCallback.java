/*
 * Renames a crash file after the SDK reports that its upload has returned, so the file is no
 * longer named as a Crash_ file.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;

import java.io.File;

class DeleteCrashUploadCallback implements SDKLogMgr.OnCrashFileUploadReturnListener {
    final LoginManager owner;
    final File file;
    final String fileName;

    DeleteCrashUploadCallback(LoginManager owner, File file, String fileName) {
        this.owner = owner;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public void onCrashFileUploadReturn(String returnCode, String errorMsg) {
        // This runs whatever returnCode holds, so a failed upload is renamed too; Crash_ becomes
        // delete_ in the path, e.g. /x/Crash_1.log becomes /x/delete_1.log, and renameTo's result
        // is not checked.
        this.file.renameTo(new File(this.fileName.replace("Crash_", "delete_")));
        // A File object keeps its path after renameTo, so this logs the name from before the
        // rename.
        LogEx.d("LoginImp", "upload file,rename filename=" + this.file.getName());
    }
}
