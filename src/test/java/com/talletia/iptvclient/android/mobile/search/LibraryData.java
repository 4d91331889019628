/*
 * Static helpers that add to and read the test user's mark lists, such as favourites, in the
 * server's live data, holding the lock on server.data() for each call.
 */
package com.talletia.iptvclient.android.mobile.search;

import com.ahmobile.epgserver.EpgServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** alice's marks (favourites, bookmarks) in the stand-in server's live data. */
public final class LibraryData {
    private LibraryData() {
    }

    /**
     * Creates an empty list under the given name when the user has none, so add and codes never
     * meet a missing list. Callers hold the data lock.
     */
    private static JsonArray marks(EpgServer server, String list) {
        JsonObject alice = EpgServer.find(server.list("users"), "userid", "alice");
        if (!alice.has(list)) {
            alice.add(list, new JsonArray());
        }
        return alice.getAsJsonArray(list);
    }

    public static void add(EpgServer server, String list, String code, String... fields) {
        synchronized (server.data()) {
            JsonObject mark = new JsonObject();
            mark.addProperty("contentcode", code);
            // fields are read as name/value pairs and a trailing odd entry is ignored: with 3
            // fields, only i=0 runs, since at i=2 the check 3 < 3 fails.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                mark.addProperty(fields[i], fields[i + 1]);
            }
            marks(server, list).add(mark);
        }
    }

    public static List<String> codes(EpgServer server, String list) {
        List<String> codes = new ArrayList<String>();
        synchronized (server.data()) {
            for (JsonElement e : marks(server, list)) {
                codes.add(e.getAsJsonObject().get("contentcode").getAsString());
            }
        }
        return codes;
    }
}
