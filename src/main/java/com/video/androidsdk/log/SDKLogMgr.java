package com.video.androidsdk.log;

import android.text.TextUtils;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.ParamConst;
import com.video.androidsdk.login.SDKLoginMgr;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uploads crash files, the debug log (LogEx's kept lines), error reports and user feedback to the log
 * server: the portal property "Log_Server_Address", else the SDK's server address.
 */
public class SDKLogMgr {

    public interface OnCrashFileUploadReturnListener {
        void onCrashFileUploadReturn(String returnCode, String errorMsg);
    }

    public interface OnDebugLogUploadReturnListener {
        void onDebugLogUploadReturn(String returnCode, String errorMsg);
    }

    public interface OnErrorLogUploadReturnListener {
        void onErrorLogUploadReturn(String returnCode, String errorMsg);
    }

    public interface OnUploadUserFeedBackReturnListener {
        void onUserFeedBackUploadReturn(String returnCode, String errorMsg);
    }

    private static SDKLogMgr instance;

    public static synchronized SDKLogMgr getInstance() {
        if (instance == null) {
            instance = new SDKLogMgr();
        }
        return instance;
    }

    static String getLogServer() {
        String server = SDKLoginMgr.getInstance().getPropertiesInfo(ParamConst.LOG_SERVER_ADDRESS);
        if (TextUtils.isEmpty(server)) {
            server = SDKMgr.getServerAddress();
        } else if (!server.startsWith("http")) {
            server = "http://" + server;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Uploads one crash file (e.g. Crash_*.log) as it is on disk. */
    public void uploadCrashFile(String filePath, OnCrashFileUploadReturnListener listener) {
        UpLoadCrashExceptionLogRequest request = new UpLoadCrashExceptionLogRequest(getLogServer(),
                new CrashFileUploadCallback(this, listener));
        File file = new File(filePath == null ? "" : filePath);
        String content;
        try {
            content = new String(java.nio.file.Files.readAllBytes(file.toPath()), Charset.forName("UTF-8"));
        } catch (Exception e) {
            new CrashFileUploadCallback(this, listener).uploadCrashExceptionLogCallback("-1", "cannot read " + filePath);
            return;
        }
        request.upload("crash", file.getName(), content, "", "");
    }

    /** Uploads the latest lines of the SDK log. */
    public void uploadDebugLog(OnDebugLogUploadReturnListener listener) {
        StringBuilder sb = new StringBuilder();
        for (String line : LogEx.getKeptLines()) {
            sb.append(line).append('\n');
        }
        new UpLoadCrashExceptionLogRequest(getLogServer(), new DebugLogUploadCallback(this, listener))
                .upload("debug", "Debug_" + stamp() + ".log", sb.toString(), "", "");
    }

    /** Reports one error (code and description) with the latest log lines. */
    public void uploadErrorLog(String errorCode, String errorDesc, OnErrorLogUploadReturnListener listener) {
        StringBuilder sb = new StringBuilder();
        for (String line : LogEx.getKeptLines()) {
            sb.append(line).append('\n');
        }
        new UpLoadCrashExceptionLogRequest(getLogServer(), new ErrorLogUploadCallback(this, listener))
                .upload("error", "Error_" + stamp() + ".log", sb.toString(), errorCode, errorDesc);
    }

    /** Sends the user's feedback text and contact (phone or e-mail, may be empty). */
    public void uploadUserFeedBack(String content, String contact, OnUploadUserFeedBackReturnListener listener) {
        String text = (content == null ? "" : content) + "\ncontact: " + (contact == null ? "" : contact);
        new UpLoadCrashExceptionLogRequest(getLogServer(), new UserFeedBackUploadCallback(this, listener))
                .upload("feedback", "Feedback_" + stamp() + ".txt", text, "", "");
    }
}
