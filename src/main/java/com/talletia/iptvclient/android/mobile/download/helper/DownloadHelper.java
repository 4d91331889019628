package com.talletia.iptvclient.android.mobile.download.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's download settings, kept in the app's preferences: where downloads go (storage type
 * 0 phone, 1 SD card, 3 set-top box), whether mobile data may be used (0 allowed, 1 not) and
 * whether downloads run over Wi-Fi only (1 yes).
 */
public class DownloadHelper {
    public static final int STORAGE_ROM = 0;
    public static final int STORAGE_SD = 1;
    public static final int STORAGE_STB = 3;

    static final String PREFS = "download_settings";
    static final String KEY_STORAGE = "storagetype";
    static final String KEY_MOBILE = "mobiledownload";
    static final String KEY_WIFI_ONLY = "overwifionly";

    private static DownloadHelper instance;
    private SharedPreferences prefs;
    private int storageType = STORAGE_ROM;
    private int mobileDownload = 1;
    private int overWifiOnly = 1;

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    /** Loads the saved settings. */
    public synchronized void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        storageType = prefs.getInt(KEY_STORAGE, STORAGE_ROM);
        mobileDownload = prefs.getInt(KEY_MOBILE, 1);
        overWifiOnly = prefs.getInt(KEY_WIFI_ONLY, 1);
    }

    private void save(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public synchronized int getStorageType() {
        return storageType;
    }

    public synchronized void setStorageType(int type) {
        storageType = type;
        save(KEY_STORAGE, type);
    }

    public int getStoragePathType() {
        return getStorageType();
    }

    public void setStoragePathType(int type) {
        setStorageType(type);
    }

    /** The storage type: 3 when downloads go to the set-top box. */
    public int getState() {
        return getStorageType();
    }

    public int getStatus() {
        return getStorageType();
    }

    /** 0 when downloads may use mobile data, 1 when not. */
    public synchronized int getMobileDownload() {
        return mobileDownload;
    }

    public synchronized void setMobileDownload(int value) {
        mobileDownload = value;
        save(KEY_MOBILE, value);
    }

    public int getDownloadNetworkMode() {
        return getMobileDownload();
    }

    public synchronized int getOverWifiOnly() {
        return overWifiOnly;
    }

    public synchronized void setOverWifiOnly(int value) {
        overWifiOnly = value;
        save(KEY_WIFI_ONLY, value);
    }
}
