package com.cmcc.hysso.auth;

import android.content.Context;
import android.content.SharedPreferences;

/** SMS upstream numbers handed out by the authentication server, kept in the SDK's preferences. */
public class ConfigReader {
    static final String PREFS = "hysso_config";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Asks the authentication server for the application's numbers and keeps them. */
    public static void load(Context context, String appId) {
        new SmsConfigRequest(context, appId).fetch();
    }

    public static String getDefaultConfig(Context context) {
        return prefs(context).getString("config_sms", "");
    }

    public static String getConfigType1(Context context) {
        return prefs(context).getString("config_sms_1", "");
    }

    public static String getConfigType2(Context context) {
        return prefs(context).getString("config_sms_2", "");
    }

    public static String getConfigType3(Context context) {
        return prefs(context).getString("config_sms_3", "");
    }
}
