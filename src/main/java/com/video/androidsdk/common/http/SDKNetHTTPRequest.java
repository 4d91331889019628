/*
 * Builds and sends one HTTP request: callers fill headers, parameters, body and charset, then call
 * startRequest, which checks the address, runs the exchange on a shared pool of daemon threads and
 * posts the result to the main looper. The worker decides where parameters go from the verb and
 * the body, adds the portal session cookie to addresses under the EPG server, and decodes the
 * answer in the request's charset. The main-looper step that delivers the answer first reports
 * requests to the EPG server to the usage data agent. The worker reads the maps and body only when
 * it runs, so setters should all be called before startRequest.
 */
package com.video.androidsdk.common.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.collect.CollectAgent;
import com.video.androidsdk.collect.CollectEPGInfo;
import com.video.androidsdk.log.LogEx;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request of the SDK. Headers, query/form parameters and a body are set first; startRequest
 * then runs the request on a worker thread and hands the answer to the listener on the main looper.
 * Parameters go into the form body of a POST (PUT) that has no body, else into the query string.
 * Each request to the EPG server is also counted by the usage data agent (CollectAgent.setEPGInfo).
 */
public class SDKNetHTTPRequest {

    private static final String TAG = "SDKNetHTTPRequest";
    /**
     * A cached pool makes threads on demand and reuses idle ones; daemon threads do not keep the
     * process alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SDKNetHTTPRequest");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * Used as both the connect and the read timeout; a timeout ends as an exception and so as a
     * failure with code -1.
     */
    private static final int TIMEOUT_MS = 15000;

    /** Answer of a request: the body on a 2xx status, else the status (or -1) and a message. */
    public interface IHTTPRequestReturnListener {
        void onDataReturn(String data);

        void onFailReturn(int errorCode, String errorMsg);
    }

    /** Short form of the answer: the body, or the status code (-1 when there was none). */
    public interface IHttpRsp {
        void OnRsp(String rsp);

        void OnError(int errorCode);
    }

    /**
     * LinkedHashMap keeps insertion order, so headers are set and parameters encoded in the order
     * given; setting a key again replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private String body;
    private String charset = "UTF-8";

    public void setHeader(String key, String value) {
        if (key != null) {
            headers.put(key, value == null ? "" : value);
        }
    }

    /**
     * A null key is ignored and a null value is stored as "", so setParam("a", null) sends "a=".
     */
    public void setParam(String key, String value) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Null or empty leaves the charset unchanged (UTF-8 by default); the charset encodes the body
     * and form and also decodes the answer.
     */
    public void setCharset(String charset) {
        if (!TextUtils.isEmpty(charset)) {
            this.charset = charset;
        }
    }

    /**
     * Adapts the short listener: the error message is dropped and only the code is passed on; a
     * null rsp means the answer is discarded.
     */
    public void startRequest(String url, String method, final IHttpRsp rsp) {
        startRequest(url, method, new IHTTPRequestReturnListener() {
            @Override
            public void onDataReturn(String data) {
                if (rsp != null) {
                    rsp.OnRsp(data);
                }
            }

            @Override
            public void onFailReturn(int errorCode, String errorMsg) {
                if (rsp != null) {
                    rsp.OnError(errorCode);
                }
            }
        });
    }

    public void startRequest(final String url, final String method, final IHTTPRequestReturnListener listener) {
        // Both the bad-address failure and the real answer are posted through this handler, so the
        // listener runs on the main thread even when the request fails at once.
        final Handler main = new Handler(Looper.getMainLooper());
        // java.net.URL drops leading and trailing blanks, so " http://..." is a valid address too.
        if (TextUtils.isEmpty(url) || !(url.trim().startsWith("http://") || url.trim().startsWith("https://"))) {
            LogEx.e(TAG, "startRequest: bad url " + url);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailReturn(-1, "invalid url: " + url);
                    }
                }
            });
            return;
        }
        // A null or empty method means GET; upper-casing with Locale.US turns "post" into "POST"
        // whatever the device language.
        final String verb = TextUtils.isEmpty(method) ? "GET" : method.toUpperCase(java.util.Locale.US);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String text;
                // Taken on the worker thread before connecting, from the device clock.
                final String startTime = epgTime();
                HttpURLConnection conn = null;
                try {
                    String target = url;
                    String form = encodeParams();
                    byte[] out = null;
                    if ("GET".equals(verb) || "DELETE".equals(verb)) {
                        if (form.length() > 0) {
                            target += (target.indexOf('?') >= 0 ? "&" : "?") + form;
                        }
                    } else if (body != null) {
                        out = body.getBytes(charset);
                        if (form.length() > 0) {
                            target += (target.indexOf('?') >= 0 ? "&" : "?") + form;
                        }
                    } else {
                        // Without a body the form is the body, even when empty; the form
                        // Content-Type is added only when the caller has no header named exactly
                        // "Content-Type", and it stays in this request's headers.
                        out = form.getBytes(charset);
                        if (!headers.containsKey("Content-Type")) {
                            headers.put("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                        }
                    }
                    LogEx.d(TAG, verb + " " + target);
                    conn = (HttpURLConnection) new URL(target).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod(verb);
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    // The portal session travels as its cookie on every request to the portal.
                    String session = com.video.androidsdk.login.SDKLoginMgr.getInstance().getHTTPSessionID();
                    String server = com.video.androidsdk.login.SDKLoginMgr.getInstance().getEPGServer();
                    if (!headers.containsKey("Cookie") && !TextUtils.isEmpty(session)
                            && !TextUtils.isEmpty(server) && target.startsWith(server)) {
                        conn.setRequestProperty("Cookie", "JSESSIONID=" + session);
                    }
                    // The body must be written before getResponseCode, which sends the request and
                    // waits for the status.
                    if (out != null) {
                        conn.setDoOutput(true);
                        OutputStream os = conn.getOutputStream();
                        os.write(out);
                        os.close();
                    }
                    code = conn.getResponseCode();
                    // For 400 and above the error stream holds the server's error body, which then
                    // becomes the failure message; when there is none the text is "".
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    text = in == null ? "" : read(in);
                } catch (Exception e) {
                    text = e.toString();
                    // An exception after a 2xx status (e.g. while reading the body) becomes -1 so
                    // it is reported as a failure; any other status already read is kept, with the
                    // exception text as message.
                    if (code >= 200 && code < 300) {
                        code = -1;
                    }
                    LogEx.w(TAG, "request failed: " + url + " " + e);
                } finally {
                    // Runs on success and failure alike, so the connection is released either way.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final int status = code;
                final String answer = text;
                final String endTime = epgTime();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The usage report comes first and is made for failures too, with the
                        // status as it ended up.
                        reportEpgRequest(url, status, startTime, endTime);
                        if (listener == null) {
                            return;
                        }
                        // Only 2xx reaches onDataReturn; any other status, including -1, goes to
                        // onFailReturn with the body or exception text.
                        if (status >= 200 && status < 300) {
                            listener.onDataReturn(answer);
                        } else {
                            listener.onFailReturn(status, answer);
                        }
                    }
                });
            }
        });
    }

    /**
     * A new formatter per call, as SimpleDateFormat is not thread-safe and this runs on several
     * worker threads.
     */
    private static String epgTime() {
        return new java.text.SimpleDateFormat("yyyy.MM.dd hh:mm:ss:SSS", java.util.Locale.US).format(new java.util.Date());
    }

    /** Hands a request to the EPG server (not the usage report itself) to the usage data agent. */
    private static void reportEpgRequest(String url, int status, String startTime, String endTime) {
        String server = SDKMgr.getServerAddress();
        // Skipped when the usage agent has no context, the server address is empty, the url lies
        // outside the server, or it lies under server + COLLECT_PATH, so usage reports are not
        // counted themselves.
        if (CollectAgent.context == null || server.length() == 0 || !url.startsWith(server)
                || url.startsWith(server + SDKMgr.COLLECT_PATH)) {
            return;
        }
        CollectEPGInfo info = new CollectEPGInfo();
        info.statuscode = String.valueOf(status);
        info.starttime = startTime;
        info.endtime = endTime;
        try {
            // Only the host part is reported; an address URL cannot parse gives "".
            info.serverip = new URL(url).getHost();
        } catch (Exception e) {
            info.serverip = "";
        }
        CollectAgent.setEPGInfo(info);
    }

    private String encodeParams() throws java.io.UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are URL-encoded in the request charset and joined with '&'; e.g.
            // {q="a b", n="1"} gives "q=a+b&n=1", and an empty map gives "", which means no query
            // part is added.
            sb.append(URLEncoder.encode(p.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(p.getValue(), charset));
        }
        return sb.toString();
    }

    private String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        // Reads in 8 KB chunks until read reports the end, then decodes with the request charset,
        // not any charset the answer names.
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return new String(buf.toByteArray(), charset);
    }
}
