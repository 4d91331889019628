package com.talletia.iptvclient.common.uiframe;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * The app's settings store, read by key: the session's values given at login (UserID, UserToken and
 * the login answer's user info such as TeamID), then the portal properties loaded at login
 * (Frame_Resource, Share_Video_Title, PCT_Server, ...), then the app's own settings file
 * (assets/config.properties through ConfigMgr). A key found nowhere reads as "".
 */
public class UiFrameConfig {

    public static String getValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        SDKLoginMgr login = SDKLoginMgr.getInstance();
        String value = null;
        if ("UserID".equals(key)) {
            value = login.getUserID();
        } else if ("UserToken".equals(key)) {
            value = login.getUserToken();
        }
        if (TextUtils.isEmpty(value)) {
            value = login.getUserInfo(key);
        }
        if (TextUtils.isEmpty(value)) {
            value = login.getPropertiesInfo(key);
        }
        if (TextUtils.isEmpty(value)) {
            value = ConfigMgr.readPropertie(key);
        }
        return value == null ? "" : value.trim();
    }
}
