/*
 * Keeps messages as a string set in private shared preferences, together with the greatest time
 * stamp seen so far.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push messages kept on the device, with the time stamp of the newest one.
 */
class MsgStorage {
    private static final String PREFS = "push_messages";
    private final SharedPreferences prefs;

    MsgStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    String getLastMsgTimestamp() {
        return prefs.getString("last_timestamp", "");
    }

    void add(String message, String timestamp) {
        // The set from getStringSet must not be changed in place, so it is copied before adding.
        // Because it is a set, an identical message string is kept only once.
        Set<String> messages = new LinkedHashSet<>(prefs.getStringSet("messages", new LinkedHashSet<String>()));
        messages.add(message);
        SharedPreferences.Editor editor = prefs.edit().putStringSet("messages", messages);
        // The time stamp is compared as a string, which matches time order only for the
        // fixed-width yyyyMMddHHmmss form. With nothing stored yet, the stored value is "", so any
        // non-empty stamp wins, but an empty one does not.
        if (timestamp != null && timestamp.compareTo(getLastMsgTimestamp()) > 0) {
            editor.putString("last_timestamp", timestamp);
        }
        // apply writes in the background; the in-memory preferences already hold the new values.
        editor.apply();
    }

    Set<String> getMessages() {
        return prefs.getStringSet("messages", new LinkedHashSet<String>());
    }
}
