/*
 * Runs on its own thread to finish and send the multipart upload started by
 * FaceUtil.uploadPicture. It writes the prebuilt header text, the picture bytes and the closing
 * boundary, then reads the reply and maps its JSON "returncode" onto the callback. Callbacks
 * therefore run on this background thread.
 */
package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.log.LogEx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class UploadTask implements Runnable {
    final FaceUtil faceUtil;
    final URL url;
    final StringBuffer body;
    final byte[] fileBytes;
    final FaceUtil.FaceCallback callback;

    UploadTask(FaceUtil a_faceUtil, URL a_url, StringBuffer a_body, byte[] a_fileBytes, FaceUtil.FaceCallback a_callback) {
        faceUtil = a_faceUtil;
        this.url = a_url;
        this.body = a_body;
        this.fileBytes = a_fileBytes;
        this.callback = a_callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            if (null != conn) {
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // Reading and connecting each wait at most 15 seconds before failing with an
                // IOException.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");

                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + FaceUtil.boundary + "; charset=" + "UTF-8");

                OutputStream os = conn.getOutputStream();
                os.write(body.toString().getBytes("UTF-8"));
                os.write(fileBytes);
                // Ends the picture part and the whole form; the leading CRLF separates the file
                // bytes from the delimiter.
                os.write(("\r\n--" + FaceUtil.boundary + "--\r\n").getBytes("UTF-8"));
                os.flush();
                os.close();

                is = conn.getInputStream();
                isr = new InputStreamReader(is, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                StringBuffer buffer = new StringBuffer();
                String str;
                // Lines are joined without their line breaks, which is enough for a single JSON
                // reply.
                while (null != (str = br.readLine())) {
                    buffer.append(str);
                }
                br.close();
                if (null != is)
                    is.close();
                isr.close();

                str = buffer.toString();
                try {
                    JSONObject a_json = new JSONObject(str);
                    String code = a_json.getString("returncode");
                    // Return codes "0" and "3" both count as success; any other code is parsed to
                    // an int and passed as the failure code along with the full reply.
                    if("0".equals(code) || "3".equals(code)){
                        callback.onSuccess(str);
                    }else{
                        callback.onFailure(Integer.parseInt(code), str);
                    }
                } catch (JSONException a_je) {
                    // Replies that are not JSON or lack "returncode" end here with code 500.
                    callback.onFailure(FaceUtil.errorCode, FaceUtil.jsonErrorText);
                    LogEx.e("FaceUtil", a_je.getMessage());
                    a_je.printStackTrace();
                }
            }
        } catch (IOException a_e) {
            // HttpURLConnection.getInputStream throws for HTTP error statuses, so server errors as
            // well as network failures reach this branch.
            callback.onFailure(FaceUtil.errorCode, FaceUtil.ioErrorText);
            LogEx.e("FaceUtil", a_e.getMessage());
            a_e.printStackTrace();

            try {
                if (null != is)
                    is.close();
                if (null != isr)
                    isr.close();
            } catch (IOException a_io) {
                a_io.printStackTrace();
                if (null != isr) {
                    try {
                        isr.close();
                    } catch (IOException a_io2) {
                        a_io2.printStackTrace();
                    }
                }
            }

        }
        // Runs after both the success path and the IOException path to release the connection.
        if (null != conn)
            conn.disconnect();
    }
}
