/*
 * Does one GET to the config URL carrying the app id. When the answer's resultcode is 103000, it
 * stores the four number fields in ConfigReader's preferences, and it returns a bundle holding
 * that resultcode. execute passes fetch's bundle to a callback, null included. ConfigReader.load
 * calls fetch directly and drops the bundle.
 */
package com.cmcc.hysso.auth;

import android.content.Context;
import android.os.Bundle;

import com.cmcc.hysso.config.SmsConfigProvider;
import com.cmcc.hysso.util.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches the SMS upstream numbers of the application from the authentication server, keeps them
 * (ConfigReader) and answers resultCode 103000, or null when the server can't be reached.
 */
class SmsConfigRequest {
    final Context context;
    final String appId;

    SmsConfigRequest(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    void execute(AuthBase.AuthCallback callback) {
        // The callback can receive null when fetch fails.
        callback.onResult(fetch());
    }

    /** Asks the server for the numbers and keeps them: resultCode 103000, or null when it can't be reached. */
    Bundle fetch() {
        HttpURLConnection conn = null;
        try {
            // A null appId makes URLEncoder.encode throw, which ends in null.
            URL url = new URL(SmsConfigProvider.getConfigUrl() + "?appid=" + URLEncoder.encode(appId, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // getInputStream throws for HTTP error codes, which also ends in null.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[2048];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            JSONObject json = new JSONObject(buf.toString("UTF-8"));
            // A missing resultcode counts as 102102, so nothing is stored; the stored numbers
            // change only on 103000.
            if (json.optInt("resultcode", 102102) == 103000) {
                // apply updates the in-memory preferences at once, so the ConfigReader getters see
                // the new numbers right after fetch returns.
                ConfigReader.prefs(context).edit()
                        .putString("config_sms", json.optString("config_sms"))
                        .putString("config_sms_1", json.optString("config_sms_1"))
                        .putString("config_sms_2", json.optString("config_sms_2"))
                        .putString("config_sms_3", json.optString("config_sms_3")).apply();
            }
            Bundle result = new Bundle();
            // Codes other than 103000 are still returned, but the numbers kept earlier stay as
            // they were.
            result.putInt("resultCode", json.optInt("resultcode", 102102));
            return result;
        } catch (Exception e) {
            Logger.error("sms config request failed: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
