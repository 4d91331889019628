/*
 * Reads the WeChat app key from the SDK's property configuration, turns a null or empty value into
 * an empty string, and logs the key only when one is present.
 */
package com.talletia.iptvclient.android.common.config;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;

public class WeChatConfig {
    public static String getWeChatAppKey(){
        String appKey = ConfigMgr.readPropertie("WeChatAppKey");
        if (TextUtils.isEmpty(appKey)) {
            appKey = "";
        } else {
            LogEx.i("InBaseWeChatKeys", "WeChatAppKey:" + appKey);
        }
        return appKey;
    }
}
