/*
 * Collects diagnostic text and sends it to the log server through UpLoadCrashExceptionLogRequest:
 * a crash file read from disk, LogEx's kept lines for debug and error reports, or a feedback text.
 * installCrashHandler feeds the crash path by writing a file for each uncaught exception, which
 * uploadCrashFile can send later. Every upload resolves the server with getLogServer at call time
 * and gets its own request object and a result callback built with this manager and the caller's
 * listener.
 */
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

    /**
     * Created lazily by getInstance; it holds no upload state, since each call builds its own
     * request.
     */
    private static SDKLogMgr instance;
    private static boolean crashHandlerSet;

    /** Folder of the crash files (Crash_<time>.log) that the app uploads at its next start. */
    public static File getCrashDir() {
        return new File(android.os.Environment.getExternalStorageDirectory(), "IPTV/crash");
    }

    /**
     * Writes each uncaught exception to a crash file before the default handler runs (once per
     * process).
     */
    public static synchronized void installCrashHandler() {
        // Guards against wrapping the handler a second time, which would write each crash twice.
        if (crashHandlerSet) {
            return;
        }
        crashHandlerSet = true;
        // The previous handler is kept and run after the file is written, so its own handling of
        // the crash still happens.
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                writeCrashFile(thread, error);
                if (next != null) {
                    next.uncaughtException(thread, error);
                }
            }
        });
    }

    static File writeCrashFile(Thread thread, Throwable error) {
        try {
            File dir = getCrashDir();
            dir.mkdirs();
            // Named to the second, and Files.write replaces an existing file, so two crashes in
            // the same second leave one file.
            File file = new File(dir, "Crash_" + stamp() + ".log");
            java.io.StringWriter text = new java.io.StringWriter();
            java.io.PrintWriter out = new java.io.PrintWriter(text);
            out.println("thread: " + (thread == null ? "" : thread.getName()));
            error.printStackTrace(out);
            out.flush();
            java.nio.file.Files.write(file.toPath(), text.toString().getBytes(Charset.forName("UTF-8")));
            return file;
        } catch (Exception e) {
            LogEx.e("SDKLogMgr", "crash file not written: " + e);
            return null;
        }
    }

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
        // A null path becomes "", which fails to read and so takes the "-1" branch.
        File file = new File(filePath == null ? "" : filePath);
        String content;
        try {
            content = new String(java.nio.file.Files.readAllBytes(file.toPath()), Charset.forName("UTF-8"));
        } catch (Exception e) {
            // This failure is reported directly on the calling thread, unlike request results,
            // which are posted to the main thread.
            new CrashFileUploadCallback(this, listener).uploadCrashExceptionLogCallback("-1", "cannot read " + filePath);
            return;
        }
        // The file's own name is reused as the upload name; error code and description stay empty.
        request.upload("crash", file.getName(), content, "", "");
    }

    /** Uploads the latest lines of the SDK log. */
    public void uploadDebugLog(OnDebugLogUploadReturnListener listener) {
        // Each kept line ends with a newline; an empty log still uploads an empty body.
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
        // Same body as the debug log; the code and description go into the upload record, not into
        // the text.
        new UpLoadCrashExceptionLogRequest(getLogServer(), new ErrorLogUploadCallback(this, listener))
                .upload("error", "Error_" + stamp() + ".log", sb.toString(), errorCode, errorDesc);
    }

    /** Sends the user's feedback text and contact (phone or e-mail, may be empty). */
    public void uploadUserFeedBack(String content, String contact, OnUploadUserFeedBackReturnListener listener) {
        // Null fields become empty, so content "slow" with no contact is sent as "slow\ncontact:
        // ".
        String text = (content == null ? "" : content) + "\ncontact: " + (contact == null ? "" : contact);
        new UpLoadCrashExceptionLogRequest(getLogServer(), new UserFeedBackUploadCallback(this, listener))
                .upload("feedback", "Feedback_" + stamp() + ".txt", text, "", "");
    }
}
