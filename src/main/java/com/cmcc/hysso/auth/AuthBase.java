/*
 * Runs one authentication round against the SSO server and turns its answer into a callback
 * bundle. authenticate stores the callback, lets the subclass fill params through putParams, posts
 * them with post(), and hands every field of the JSON answer to the subclass's parseResponse. A
 * failed post is answered with 102102 at once. handleResult is the shared step a subclass can call
 * from parseResponse: it sorts the answer into the certificate step (onCert), a server error, a
 * failed key check or success. notifyResult reaches a caller only after authenticate has set the
 * callback field.
 */
package com.cmcc.hysso.auth;

import android.content.Context;
import android.net.Network;
import android.os.Bundle;
import android.text.TextUtils;

import com.cmcc.hysso.config.SmsConfigProvider;
import com.cmcc.hysso.util.Logger;
import com.cmcc.hysso.util.PhoneInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One authentication with the SSO authentication server: the mode's parameters are posted (the
 * mode in the header named headerName), the answer's fields come back as a map to parseResponse;
 * handleResult checks the session key (verifyKs) and answers the callback with resultCode 102000,
 * token, passid, btid..., or with the server's code. Runs on the caller's (worker) thread.
 */
public abstract class AuthBase {

    /**
     * Receives the result bundle, whose "resultCode" is 102000 on success in handleResult and an
     * error code otherwise.
     */
    public interface AuthCallback {
        void onResult(Bundle result);
    }

    protected Context context;
    protected String authType;
    protected String url;
    protected String headerName;
    protected String appId;
    protected String username;
    protected int subId;
    protected Network network;
    protected AuthCallback callback;
    /**
     * Form fields filled by putParams; post() leaves entries with a null value out of the body.
     */
    protected final Map<String, String> params = new HashMap<String, String>();

    /**
     * The mode name travels as the value of the "Authorization" header, sent to the configured
     * auth URL.
     */
    protected AuthBase(Context context, String authType, String appId) {
        this(context, authType, SmsConfigProvider.getAuthUrl(), "Authorization", appId);
    }

    protected AuthBase(Context context, String authType, String url, String headerName, String appId) {
        this.context = context;
        this.authType = authType;
        this.url = url;
        this.headerName = headerName;
        this.appId = appId;
    }

    /**
     * Called once per authenticate, before the post, so params must be complete when it returns.
     */
    protected abstract void putParams();

    /**
     * Called only when the post succeeded; every top-level JSON field arrives as a string, nested
     * objects as their JSON text.
     */
    protected abstract void parseResponse(Map<String, String> result);

    /**
     * A false result makes handleResult answer 102101 instead of 102000.
     */
    protected abstract boolean verifyKs(String ks, String nonce, long ksLifetime, String btid,
            String digest, long sqn, String opc, String mac);

    /** The key update answers for the mode that made the key; other modes check their own. */
    protected boolean verifyKsWithAuthType(String ks, String nonce, long ksLifetime, String btid,
            String digest, long sqn, String opc, String mac, String authType) {
        // The base form ignores the answer's authtype and checks with this mode's own verifyKs.
        return verifyKs(ks, nonce, ksLifetime, btid, digest, sqn, opc, mac);
    }

    /** The server asked for the certificate step; modes that have one send again with it. */
    protected void onCert(String cidToken) {
        // Uses the same code as a failed post, so a mode without a certificate step reads as a
        // network failure.
        Bundle result = new Bundle();
        result.putInt("resultCode", 102102);
        notifyResult(result);
    }

    public void bindNetwork(Network network) {
        this.network = network;
    }

    protected void setAuthType(String authType) {
        this.authType = authType;
    }

    /**
     * Synchronous: the post and parseResponse both run on the calling thread, which therefore must
     * not be the main thread.
     */
    public void authenticate(AuthCallback callback) {
        this.callback = callback;
        putParams();
        // post() returns null on any exception, including an unreadable or empty body.
        Map<String, String> answer = post();
        if (answer == null) {
            Bundle result = new Bundle();
            result.putInt("resultCode", 102102);
            notifyResult(result);
            return;
        }
        parseResponse(answer);
    }

    private Map<String, String> post() {
        HttpURLConnection conn = null;
        try {
            URL target = new URL(url);
            // The network from bindNetwork, when set, fixes the route; otherwise the default route
            // is used.
            conn = (HttpURLConnection) (network != null ? network.openConnection(target) : target.openConnection());
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // The header value is the mode name, under the header named by headerName.
            conn.setRequestProperty(headerName, authType);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Only modes whose name starts with "WP" carry the calling-line header, filled from
            // the SIM's phone number.
            if (authType.startsWith("WP")) {
                // What the operator's WAP gateway adds: the line of the SIM the request came from.
                conn.setRequestProperty("x-up-calling-line-id", PhoneInfo.getPhoneNumber(context));
            }
            StringBuilder body = new StringBuilder();
            // Field order follows the HashMap and is not fixed from one request to the next.
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                // Both key and value are form-encoded, e.g. key "a b" with value "x&y" becomes
                // "a+b=x%26y".
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Codes of 400 and above are read from the error stream, so the server's JSON error
            // body is still parsed.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            // With no error stream the body stays empty, the JSONObject constructor throws, and
            // the result is null (102102).
            while (in != null && (n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            JSONObject json = new JSONObject(buf.toString("UTF-8"));
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // optString turns numbers into text, e.g. a resultcode of 103000 becomes "103000".
                map.put(k, json.optString(k));
            }
            return map;
        } catch (Exception e) {
            // Logger.error writes even when logging is switched off.
            Logger.error(authType + " request failed: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** resultcode of the answer; a missing or bad one counts as 102102 (network/parse failure). */
    protected int parseResultCode(Map<String, String> result, boolean keepCert) {
        try {
            // A missing resultcode reaches parseInt as null and throws, giving 102102.
            return Integer.parseInt(result.get("resultcode"));
        } catch (Exception e) {
            return 102102;
        }
    }

    protected void handleResult(Map<String, String> result) {
        Bundle bundle = new Bundle();
        int code = parseResultCode(result, true);
        // A cert without a ks starts the certificate step; a cert that comes with a ks goes on to
        // the key check.
        if (code == 103000 && !TextUtils.isEmpty(result.get("cert")) && TextUtils.isEmpty(result.get("ks"))) {
            onCert(result.get("cert"));
            return;
        }
        // Every server code other than 103000 is passed on unchanged, with the server's "desc"
        // text.
        if (code != 103000) {
            bundle.putInt("resultCode", code);
            bundle.putString("resultString", result.get("desc"));
            notifyResult(bundle);
            return;
        }
        // A missing or non-numeric lifetime or sqn becomes 0 through parseLong.
        long lifetime = parseLong(result.get("kslifetime"));
        long sqn = parseLong(result.get("sqn"));
        // The answer's authtype is passed on, so a key update can be checked by the mode that made
        // the key.
        if (!verifyKsWithAuthType(result.get("ks"), result.get("nonce"), lifetime, result.get("btid"),
                result.get("digest"), sqn, result.get("opc"), result.get("mac"), result.get("authtype"))) {
            bundle.putInt("resultCode", 102101);
            bundle.putString("resultString", "key check failed");
            notifyResult(bundle);
            return;
        }
        // The server's 103000 becomes the SDK's success code 102000 only after the key check
        // passes.
        bundle.putInt("resultCode", 102000);
        bundle.putString("token", result.get("token"));
        bundle.putString("passid", result.get("passid"));
        bundle.putString("btid", result.get("btid"));
        bundle.putLong("sqn", sqn);
        // Falls back to the username field this mode holds when the answer has none.
        bundle.putString("username", TextUtils.isEmpty(result.get("username")) ? username : result.get("username"));
        // Reports this mode's authType, not the answer's authtype field.
        bundle.putString("authtype", authType);
        notifyResult(bundle);
    }

    private void notifyResult(Bundle bundle) {
        // Without a callback the result is dropped silently.
        if (callback != null) {
            callback.onResult(bundle);
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0L;
        }
    }
}
