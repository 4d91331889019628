/*
 * Each call to upload runs a chain of two asynchronous POSTs: the first sends the body as plain
 * text, and only a first answer whose status is "0" leads to sendRecord, which passes on the
 * returned file url. Every exit in this class, from an empty server or a URL encoding error to the
 * second answer, goes through done, which hands the code and message to the main thread. The
 * server string and callback are fixed at construction and shared by both steps.
 */
package com.video.androidsdk.log;

import android.os.Build;
import android.text.TextUtils;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.AndroidUniqueCode;
import com.video.androidsdk.common.ParamConst;
import com.video.androidsdk.common.RequestUrlContants;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.login.SDKLoginMgr;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uploads one log to the log server in two steps: the file's text to UPLOAD_BIG_FILE_URL (answer
 * "status" and "fileurl"), then its record (device, app, file url, error) to UPLOAD_LOG_URL (answer
 * "status" and "message"). The call back gets the last status and message.
 */
class UpLoadCrashExceptionLogRequest {

    interface CallBack {
        void uploadCrashExceptionLogCallback(String returncode, String errMsg);
    }

    /**
     * Arrives already trimmed by getLogServer; an empty one ends the upload before any request is
     * made.
     */
    private final String server;
    private final CallBack callBack;

    UpLoadCrashExceptionLogRequest(String server, CallBack callBack) {
        this.server = server;
        this.callBack = callBack;
    }

    void upload(final String fileType, final String fileName, String content, final String errorCode,
            final String errorDesc) {
        if (TextUtils.isEmpty(server)) {
            done("-1", "no log server");
            return;
        }
        String url;
        try {
            // The file name is URL-encoded so it stays one component of the address; a space, for
            // example, becomes "+".
            url = String.format(RequestUrlContants.UPLOAD_BIG_FILE_URL, server, URLEncoder.encode(fileName, "UTF-8"));
        } catch (Exception e) {
            done("-1", e.toString());
            return;
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Content-Type", "text/plain; charset=UTF-8");
        request.setBody(content == null ? "" : content);
        request.startRequest(url, "POST", new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
            @Override
            public void onDataReturn(String data) {
                JSONObject json;
                try {
                    json = new JSONObject(data);
                } catch (Exception e) {
                    done("-1", "bad file upload answer");
                    return;
                }
                // A missing status counts as "-1"; any status other than "0" stops the chain here
                // and reports that status with the server's message.
                String status = json.optString(ParamConst.LOG_RESPONSE_ERRORCODE, "-1");
                if (!"0".equals(status)) {
                    done(status, json.optString(ParamConst.LOG_RESPONSE_ERRORMSG));
                    return;
                }
                sendRecord(fileType, fileName, json.optString(ParamConst.EXCEPTION_LOG_UPLOAD_FILEURL), errorCode,
                        errorDesc);
            }

            @Override
            public void onFailReturn(int errorCode, String errorMsg) {
                done(String.valueOf(errorCode), errorMsg);
            }
        });
    }

    /**
     * The record ties the uploaded file to the device, app and user; its answer decides the final
     * result of the upload.
     */
    private void sendRecord(String fileType, String fileName, String fileUrl, String errorCode, String errorDesc) {
        JSONObject record = new JSONObject();
        try {
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_MODEL, Build.MODEL);
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_MANUFACTURER, Build.MANUFACTURER);
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_OSVERSION, Build.VERSION.RELEASE);
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_APPVERSION, appVersion());
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_APPNAME, SDKMgr.getApplicationContext() == null ? ""
                    : SDKMgr.getApplicationContext().getPackageName());
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_USERNAME, SDKLoginMgr.getInstance().getUserID());
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_DEVICEID, AndroidUniqueCode.getAndroidId(SDKMgr.getApplicationContext()));
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_TERMINALTYPE, ParamConst.LOG_TERMINAL_TYPE_APHONE);
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_FILENAME, fileName);
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_FILETYPE, fileType);
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_FILEURL, fileUrl);
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_ERRORCODE, errorCode == null ? "" : errorCode);
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_ERRORDESC, errorDesc == null ? "" : errorDesc);
            // Creation time is local time to the second, in yyyyMMddHHmmss form.
            record.put(ParamConst.EXCEPTION_LOG_UPLOAD_CREATETIME,
                    new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        } catch (Exception e) {
            // A failing put is only logged; the record is then sent with the fields put before it.
            LogEx.w("SDKLogMgr", "record: " + e);
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Content-Type", "application/json; charset=UTF-8");
        request.setBody(record.toString());
        request.startRequest(String.format(RequestUrlContants.UPLOAD_LOG_URL, server), "POST",
                new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
                    @Override
                    public void onDataReturn(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // Whatever status this answer carries, "0" included, becomes the
                            // result of the whole upload; a missing one counts as "-1".
                            done(json.optString(ParamConst.LOG_RESPONSE_ERRORCODE, "-1"),
                                    json.optString(ParamConst.LOG_RESPONSE_ERRORMSG));
                        } catch (Exception e) {
                            done("-1", "bad log upload answer");
                        }
                    }

                    @Override
                    public void onFailReturn(int errorCode, String errorMsg) {
                        done(String.valueOf(errorCode), errorMsg);
                    }
                });
    }

    /**
     * Any failure, a null context included, gives "" so the record is still sent.
     */
    private static String appVersion() {
        try {
            android.content.Context c = SDKMgr.getApplicationContext();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private void done(final String code, final String msg) {
        // Without a callback the result is dropped silently.
        if (callBack == null) {
            return;
        }
        // Posting to the main looper makes listeners run on the UI thread whichever thread the
        // HTTP answer arrived on.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.uploadCrashExceptionLogCallback(code, msg);
            }
        });
    }
}
