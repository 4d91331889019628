package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remote page's saved settings: the bound IPTV account and password, and whether the box's
 * playback is followed on the phone (the switch).
 */
class RemoteManager {
    static final String PREFS = "remote_settings";
    private final SharedPreferences prefs;

    RemoteManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    void saveAccount(String account) {
        prefs.edit().putString("account", account).apply();
    }

    String getAccount() {
        return prefs.getString("account", "");
    }

    void savePassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    String getPassword() {
        return prefs.getString("password", "");
    }

    boolean isSwitchOn() {
        return prefs.getBoolean("switch", false);
    }

    void setSwitchOn(boolean on) {
        prefs.edit().putBoolean("switch", on).apply();
    }
}
