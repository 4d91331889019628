/*
 * Static holder of app-wide keys and values: identifiers, names used to look up favorite and
 * bookmark lists, an encryption key obtained from the SDK's AES helper, and the download path for
 * an update package.
 */
package com.talletia.iptvclient.android.common.config;

import android.os.Environment;

import com.video.androidsdk.common.AES;

/**
 * 与该应用相关的键值对，一般用于取值
 */
public class AppKeys {
    public static String styleUrlKey = "StypeUrl";
    public static String appId = "2524";
    public static final String encryptKey = AES.getEncryptKey("communitykey");

    public static final String updateApkPath = Environment.getExternalStorageDirectory()
            + "/AppUpdate/AHMobile" + ".apk";


    public static String favoriteListKey = "normalfavoritelist";
    public static String favoriteListStbKey = "normalfavoritelistformstb";
    public static String bookmarkListKey = "normalbookmarklist";

}
