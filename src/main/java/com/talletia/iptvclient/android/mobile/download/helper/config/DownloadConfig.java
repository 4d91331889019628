package com.talletia.iptvclient.android.mobile.download.helper.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.storage.StorageUtil;
import com.video.androidsdk.common.config.ConfigMgr;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * What the download settings allow now (network, storage), and the download manager's init
 * config.
 */
public class DownloadConfig {
    /** getDownloadSetting: downloads may run now. */
    public static final int SETTING_ALLOWED = 3;

    /** Init config of SDKDownloadMgr: "savepath" is the folder of the chosen storage. */
    public static String getInitConfig(Context context, int location) {
        JSONObject object = new JSONObject();
        try {
            int type = DownloadHelper.getInstance().getStorageType();
            object.put("savepath", StorageUtil.getStoragePath(context, type == DownloadHelper.STORAGE_SD ? 1 : 0));
            object.put("location", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /** Wi-Fi always; mobile data when the user allows it and has not asked for Wi-Fi only. */
    public static boolean isNetworkAllowed() {
        Context context = BaseApp.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        DownloadHelper helper = DownloadHelper.getInstance();
        return helper.getMobileDownload() == 0 && helper.getOverWifiOnly() != 1;
    }

    /** The chosen storage has room left. */
    public static boolean isStorageAvailable() {
        Context context = BaseApp.getContext();
        if (context == null) {
            return false;
        }
        int type = DownloadHelper.getInstance().getStorageType() == DownloadHelper.STORAGE_SD ? 1 : 0;
        return StorageUtil.getAvailableBytes(new File(StorageUtil.getStoragePath(context, type))) > 0;
    }

    public static boolean canDownload() {
        return isNetworkAllowed() && isStorageAvailable();
    }

    /** 3 when downloads may run now (so unfinished tasks resume), 0 otherwise. */
    public static int getDownloadSetting() {
        return isNetworkAllowed() ? SETTING_ALLOWED : 0;
    }

    /** Finished downloads (the cache list) are shown on detail pages unless the portal turns it off. */
    public static boolean isCacheDownloadEnabled() {
        return !"0".equals(ConfigMgr.readPropertie("isShowDownloadItem"));
    }
}
