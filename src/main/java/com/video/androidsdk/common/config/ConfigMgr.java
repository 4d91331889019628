package com.video.androidsdk.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.log.LogEx;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Properties;

/**
 * The app's settings: assets/config.properties, overlaid by the values written with writeProperties
 * (kept in the shared preferences "sdk_config"). The server the SDK talks to is the setting
 * {@link #KEY_EPG_DOMAIN} ("EPGDomain", e.g. "http://127.0.0.1:8080"), which the start driver and the
 * tests write before the app logs in.
 */
public class ConfigMgr {

    public static final String KEY_EPG_DOMAIN = "EPGDomain";

    private static final String TAG = "ConfigMgr";
    private static final String FILE = "config.properties";
    private static final String PREFS = "sdk_config";

    private static final Properties props = new Properties();
    private static SharedPreferences prefs;
    private static boolean loaded;

    /** Loads the settings once; later calls only return. */
    public static synchronized void init(Context context) {
        if (loaded || context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            InputStream in = app.getAssets().open(FILE);
            props.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (Exception e) {
            LogEx.w(TAG, "no " + FILE + ": " + e);
        }
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            props.setProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
        loaded = true;
    }

    private static void ensureLoaded() {
        if (!loaded) {
            init(SDKMgr.getApplicationContext());
        }
    }

    /** The value of key, or null when it is not set. */
    public static synchronized String readPropertie(String key) {
        ensureLoaded();
        return key == null ? null : props.getProperty(key);
    }

    public static synchronized String readPropertie(String key, String defaultValue) {
        String value = readPropertie(key);
        return value == null ? defaultValue : value;
    }

    public static synchronized void writeProperties(String key, String value) {
        if (key == null) {
            return;
        }
        ensureLoaded();
        if (value == null) {
            props.remove(key);
        } else {
            props.setProperty(key, value);
        }
        if (prefs != null) {
            if (value == null) {
                prefs.edit().remove(key).apply();
            } else {
                prefs.edit().putString(key, value).apply();
            }
        }
    }
}
