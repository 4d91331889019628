package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server endpoints of search results in the shape the search pages read, and of the
 * user's watch records ("recently watched": the watched titles, i.e. the bookmarks the user has not
 * removed from the record list).
 */
class LibraryApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        s.handle("/iptvepg/{style}/getuserviewhistorylist.jsp", r -> watchRecords(s, r));
        // The login's StypeUrl is an address ("http://host:port"), which the app puts into the path as is.
        s.handle("/iptvepg/{scheme}/{empty}/{host}/getuserviewhistorylist.jsp", r -> watchRecords(s, r));
        s.handle("/iptvepg/{frame}/delhistory.jsp", r -> deleteRecords(s, r));
    }

    /** Adds to a search answer its rows as columns (contentcode[], contentname[], ...) and totalpages. */
    static JsonObject withColumns(JsonObject answer, EpgServer.Request r) {
        JsonArray rows = answer.getAsJsonArray("data");
        String[] fields = {"contentcode", "contentname", "contenttype", "programcode", "channelcode", "channelname",
                "postfilelist", "ratingid", "seriesnum", "actor", "director", "genre", "elapsedtime", "starttime",
                "endtime", "prevuecode"};
        for (String field : fields) {
            JsonArray column = new JsonArray();
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                String value = SdkContentApi.str(row, field);
                if (value.isEmpty() && "contentcode".equals(field)) {
                    value = SdkContentApi.str(row, "programcode");
                } else if (value.isEmpty() && "contentname".equals(field)) {
                    value = SdkContentApi.str(row, "programname");
                }
                column.add(value);
            }
            answer.add(field, column);
        }
        int size = SdkContentApi.intParam(r, "numperpage", Math.max(1, rows.size()));
        int total = answer.get("totalcount").getAsInt();
        answer.addProperty("totalpages", Math.max(1, (total + size - 1) / Math.max(1, size)));
        // The pages read as many columns as totalcount says, so it counts this page's rows.
        answer.addProperty("totalcount", rows.size());
        answer.addProperty("allcount", total);
        return answer;
    }

    /** Channels whose name or number holds the keyword (search content type "2"). */
    static Object searchChannels(EpgServer s, EpgServer.Request r) {
        String keyword = r.param("condition", "").toLowerCase();
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            for (JsonElement e : s.list("channels")) {
                JsonObject ch = e.getAsJsonObject();
                String name = SdkContentApi.str(ch, "channelname");
                if (name.toLowerCase().contains(keyword) || SdkContentApi.str(ch, "mixno").equals(keyword)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("channelcode", SdkContentApi.str(ch, "channelcode"));
                    o.addProperty("contentcode", SdkContentApi.str(ch, "channelcode"));
                    o.addProperty("channelname", name);
                    o.addProperty("contentname", name);
                    o.addProperty("contenttype", "2");
                    o.addProperty("mixno", SdkContentApi.str(ch, "mixno"));
                    found.add(o);
                }
            }
        }
        return SdkContentApi.page(r, found);
    }

    private Object watchRecords(EpgServer s, EpgServer.Request r) {
        JsonObject user = r.user();
        if (user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            JsonArray hidden = SdkUserApi.arr(user, "viewhistoryhidden");
            JsonArray marks = SdkUserApi.arr(user, "bookmarks");
            for (int i = marks.size() - 1; i >= 0; i--) {
                JsonObject mark = marks.get(i).getAsJsonObject();
                String code = SdkContentApi.str(mark, "contentcode");
                if (hidden.contains(new com.google.gson.JsonPrimitive(code))) {
                    continue;
                }
                JsonObject o = SdkUserApi.contentOut(s, code);
                if (o == null) {
                    continue;
                }
                if (!SdkContentApi.str(mark, "columncode").isEmpty()) {
                    o.addProperty("columncode", SdkContentApi.str(mark, "columncode"));
                }
                o.addProperty("viewingtime", SdkContentApi.str(mark, "savetime"));
                o.addProperty("breakpoint", SdkContentApi.str(mark, "breakpoint"));
                found.add(o);
            }
        }
        return SdkContentApi.page(r, found);
    }

    private Object deleteRecords(EpgServer s, EpgServer.Request r) {
        JsonObject user = r.user();
        if (user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        List<String> codes = SdkContentApi.codes(r.param("contentcodes", r.param("contentcode", "")));
        if (codes.isEmpty()) {
            return EpgServer.answer("1", "no content");
        }
        synchronized (s.data()) {
            JsonArray hidden = SdkUserApi.arr(user, "viewhistoryhidden");
            for (String code : codes) {
                hidden.add(code);
            }
        }
        return EpgServer.answer("0", "");
    }
}
