/*
 * Sends face-feature requests to the app server and reports each result through FaceCallback.
 * uploadPicture builds the head of a multipart form and hands it to UploadTask on a new thread.
 * requestAuthInfo posts an AES-encrypted, Base64- and URL-encoded token through SDKNetHTTPRequest,
 * with ReturnListener relaying the result. serverUrl is static and set only in getInstance, so
 * callers must go through getInstance before making either request.
 */
package com.talletia.iptvclient.android.common.util;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.Base64Encoder;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

public class FaceUtil {

    /**
     * onSuccess gets the raw response text; onFailure gets a return code and either the response
     * or a fixed error text.
     */
    public interface FaceCallback{
        void onSuccess(String message);
        void onFailure(int returnCode, String message);
    }

    /**
     * UploadTask writes this same boundary in the Content-Type header and in the closing
     * delimiter, so both sides must use this one field.
     */
    static String boundary = "";
    static int errorCode = 500;
    static String jsonErrorText = "JSONException";
    static String ioErrorText = "IOException";
    private static String exceptionText = "Exception";
    private static String serverUrl;
    private static FaceUtil instance = new FaceUtil();
    private boolean inited = false;

    private FaceUtil() {
    }

    /**
     * Reloads serverUrl from UiFrameConfig on every call, so a changed "appServerUrl" takes effect
     * on the next getInstance.
     */
    public static FaceUtil getInstance() {
        serverUrl = UiFrameConfig.getValue("appServerUrl");
        return instance;
    }

    public void uploadPicture(String userCode, final byte[] fileBytes, String filePath, String recseqId,  final FaceCallback callback) {
        try {
            String url = serverUrl + "/iptvappsvr/face/userfeatureoperate.jsp";
            // With no "/" in filePath, lastIndexOf returns -1, so the whole path becomes the file
            // name.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            URL a_url = new URL(url);

            StringBuffer body = new StringBuffer();
            body.append("--" + boundary).append("\r\n");
            body.append("Content-Disposition: form-data; name=\"usercode\"").append("\r\n\r\n");
            body.append(userCode).append("\r\n");
            if(!TextUtils.isEmpty(recseqId)){
                body.append("--" + boundary).append("\r\n");
                body.append("Content-Disposition: form-data; name=\"recseqid\"").append("\r\n\r\n");
                body.append(recseqId).append("\r\n");
            }
            body.append("--" + boundary).append("\r\n");
            body.append("Content-Disposition: form-data; name=\"optype\"").append("\r\n\r\n");
            body.append(3).append("\r\n");
            body.append("--" + boundary).append("\r\n");
            body.append("Content-Disposition: form-data; name=\"picture\"; filename=\"");
            body.append(fileName).append("\"\r\n");
            // The body stops after the picture part's headers; UploadTask appends the raw bytes
            // and the closing boundary.
            body.append("Content-Type: application/octet-stream").append("\r\n\r\n");

            // the multipart body is completed and sent on a background thread
            new Thread(new UploadTask(this, a_url, body, fileBytes, callback)).start();
        } catch (Exception a_e) {
            // Only failures before the thread starts end up here, such as a malformed URL, and the
            // callback then runs on the caller's thread rather than the upload thread.
            callback.onFailure(errorCode, exceptionText);
            LogEx.e("FaceUtil", a_e.getMessage());
            a_e.printStackTrace();
        }
    }

    public void requestAuthInfo(String userCode, String fingerPrintCode, final FaceCallback callback){
        String url = serverUrl + "";
        String sourceStr = "";
        // The token source is userCode, an expiry one hour ahead in epoch seconds, fingerPrintCode
        // and ten random characters, joined by "$$".
        sourceStr+=userCode+"$$";
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        long time = (calendar.getTimeInMillis()) / 1000;
        sourceStr+=time+"$$";
        sourceStr+=fingerPrintCode+"$$";
        String randomString = DensityUtils.randomString(10);
        sourceStr += randomString;

        String strKey = "";

        byte[] src = sourceStr.getBytes();
        LogEx.i("encryptionAES", "key: KEY_PLACEHOLDER");

        String authInfo = "";
        try {
            authInfo = Base64Encoder.encode(AesUtil.encrypt(src, strKey.getBytes()));
            authInfo = URLEncoder.encode(authInfo, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if(authInfo == null){
            authInfo = "";
        }
        LogEx.i("authinfoAES", "authinfo: " + authInfo);

        String body = "usercode=" + userCode + "&authinfo=" + authInfo + "&terminaltype=2";

        LogEx.i("FaceUtil", "url =" + url);
        LogEx.i("FaceUtil", "body =" + body);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        request.setBody(body);
        request.startRequest(url, "POST", new ReturnListener(this, callback));
    }
}
