package com.cmcc.hysso.config;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.hysso.auth.ConfigReader;
import com.cmcc.hysso.auth.SmsAuth;
import com.video.androidsdk.common.config.ConfigMgr;

/**
 * Addresses of the SSO authentication server and the SMS upstream numbers. The server is the
 * setting "SSOAuthServer", else the app's server (EPGDomain); the numbers are those the server
 * handed out last (ConfigReader), asked for before the first SMS.
 */
public class SmsConfigProvider {

    public static String getSdkVersion() {
        return "hysso-1.0";
    }

    public static String getServer() {
        String server = ConfigMgr.readPropertie("SSOAuthServer", "");
        if (TextUtils.isEmpty(server)) {
            server = ConfigMgr.readPropertie("EPGDomain", "");
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    public static String getAuthUrl() {
        return getServer() + "/hysso/auth";
    }

    public static String getUpdateUrl() {
        return getServer() + "/hysso/updateks";
    }

    public static String getConfigUrl() {
        return getServer() + "/hysso/smsconfig";
    }

    /** Upstream number for the operator type (1, 2, 3), else the default one. */
    public static String getConfigSms(Context context, int operatorType) {
        String number = null;
        if (TextUtils.isEmpty(ConfigReader.getDefaultConfig(context))) {
            // none handed out yet: the server is asked before the first SMS
            ConfigReader.load(context, SmsAuth.appId);
        }
        if (operatorType == 1) {
            number = ConfigReader.getConfigType1(context);
        } else if (operatorType == 2) {
            number = ConfigReader.getConfigType2(context);
        } else if (operatorType == 3) {
            number = ConfigReader.getConfigType3(context);
        }
        return TextUtils.isEmpty(number) ? ConfigReader.getDefaultConfig(context) : number;
    }

    /** Port of the authentication server's data SMS (the SMS is sent through the phone's own service centre). */
    public static short getServiceCenter() {
        return (short) 8616;
    }
}
