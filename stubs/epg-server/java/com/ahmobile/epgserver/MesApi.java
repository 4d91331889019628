package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in message server: the play status of the logged-in user's terminals (the user's
 * "terminals" list: {deviceid, playstatus}).
 */
class MesApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        s.handle("/mes/terminalplaystatus", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return EpgServer.answer("2", "not logged in");
            }
            JsonArray terminals = user.getAsJsonArray("terminals");
            return EpgServer.answer("0", "", "deviceinfo", terminals == null ? new JsonArray() : terminals);
        });
    }
}
