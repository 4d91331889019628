package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in recording endpoints of the EPG server (cloud DVR recorded list, recording history,
 * play addresses of recordings, nPVR delete). Schedules are the user's "schedules" (made by
 * sdk_addschedule.jsp): those that have ended are the recorded programmes (startdate dotted like
 * the times). Deleted recordings go to the user's "dvrhistory" (startdate "yyyyMMddHHmmss").
 */
class DownloadsApi implements EpgServer.Api {
    static final DateTimeFormatter DOT_TIME = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss", Locale.US);
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.US);

    interface UserHandler {
        Object answer(JsonObject user, EpgServer.Request r);
    }

    @Override
    public void register(EpgServer s) {
        String home = "/iptvepg/{frame}/";
        user(s, home + "sdk_queryrecordfilelist.jsp", (u, r) -> recordFiles(s, u, r));
        user(s, home + "sdk_delrecordfile.jsp", (u, r) -> deleteRecords(u, r));
        user(s, home + "sdk_getclouddvrplayurl.jsp", (u, r) -> {
            JsonObject sch = EpgServer.find(SdkUserApi.arr(u, "schedules"), "scheduleid", r.param("scheduleid", ""));
            JsonObject channel = sch == null ? null : s.find("channels", "channelcode", str(sch, "channelcode"));
            if (channel == null) {
                return EpgServer.answer("1", "no such recording");
            }
            return EpgServer.answer("0", "", "playurl", str(channel, "playurl"));
        });
        user(s, home + "sdk_getnpvrplayurl.jsp", (u, r) -> {
            JsonObject rec = EpgServer.find(SdkUserApi.arr(u, "npvrs"), "prevuecode", r.param("prevuecode", ""));
            JsonObject channel = rec == null ? null : s.find("channels", "channelcode", str(rec, "channelcode"));
            if (channel == null) {
                return EpgServer.answer("1", "no such recording");
            }
            String url = str(channel, "playurl");
            return EpgServer.answer("0", "", "playurl", url, "httpsplayurl", url);
        });
        user(s, home + "sdk_delnpvr.jsp", (u, r) -> {
            boolean removed = false;
            for (String code : SdkContentApi.codes(r.param("prevuecode", r.param("prevuecodes", "")))) {
                removed |= remove(SdkUserApi.arr(u, "npvrs"), "prevuecode", code);
            }
            return removed ? EpgServer.answer("0", "") : EpgServer.answer("1", "no such recording");
        });
    }

    private static void user(EpgServer s, String path, UserHandler handler) {
        s.handle(path, r -> {
            JsonObject user = r.user();
            if (user == null) {
                return EpgServer.answer("2", "not logged in");
            }
            synchronized (s.data()) {
                return handler.answer(user, r);
            }
        });
    }

    /** listtype 1: ended schedules (recorded), 2: history. sorttype 0 time, 1 name, 2 channel. */
    private Object recordFiles(EpgServer s, JsonObject user, EpgServer.Request r) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        LocalDateTime now = LocalDateTime.now();
        if ("2".equals(r.param("listtype", "1"))) {
            for (JsonElement e : SdkUserApi.arr(user, "dvrhistory")) {
                rows.add(e.getAsJsonObject());
            }
        } else {
            for (JsonElement e : SdkUserApi.arr(user, "schedules")) {
                JsonObject sch = e.getAsJsonObject();
                LocalDateTime end = parse(str(sch, "endtime"));
                if (end != null && end.isBefore(now)) {
                    rows.add(record(s, sch));
                }
            }
        }
        int sort = SdkContentApi.intParam(r, "sorttype", 0);
        Comparator<JsonObject> by = sort == 1 ? Comparator.comparing(o -> str(o, "schedulename"))
                : sort == 2 ? Comparator.comparing(o -> str(o, "channelcode"))
                : Comparator.comparing((JsonObject o) -> str(o, "starttime")).reversed();
        rows.sort(by);
        return SdkContentApi.page(r, rows);
    }

    /** A schedule as a recording row. */
    static JsonObject record(EpgServer s, JsonObject sch) {
        JsonObject o = new JsonObject();
        o.addProperty("scheduleid", str(sch, "scheduleid"));
        o.addProperty("schedulename", str(sch, "prevuename"));
        o.addProperty("prevuecode", str(sch, "prevuecode"));
        o.addProperty("channelcode", str(sch, "channelcode"));
        JsonObject channel = s.find("channels", "channelcode", str(sch, "channelcode"));
        o.addProperty("channelname", channel == null ? "" : str(channel, "channelname"));
        o.addProperty("starttime", str(sch, "begintime"));
        o.addProperty("endtime", str(sch, "endtime"));
        o.addProperty("startdate", str(sch, "begintime"));
        o.addProperty("keepuntil", str(sch, "keepuntil"));
        return o;
    }

    /** Deletes recordings (scheduleid, "," separated); recorded ones go to the history. */
    private Object deleteRecords(JsonObject user, EpgServer.Request r) {
        boolean removed = false;
        boolean history = "2".equals(r.param("listtype", "1"));
        for (String id : SdkContentApi.codes(r.param("scheduleid", r.param("scheduleids", "")))) {
            if (history) {
                removed |= remove(SdkUserApi.arr(user, "dvrhistory"), "scheduleid", id);
                continue;
            }
            JsonObject sch = EpgServer.find(SdkUserApi.arr(user, "schedules"), "scheduleid", id);
            if (sch != null) {
                JsonObject old = sch.deepCopy();
                old.addProperty("schedulename", str(sch, "prevuename"));
                old.addProperty("starttime", str(sch, "begintime"));
                old.addProperty("historyreason", "6");
                LocalDateTime begin = parse(str(sch, "begintime"));
                old.addProperty("startdate", begin == null ? "" : begin.format(COMPACT));
                SdkUserApi.arr(user, "dvrhistory").add(old);
                removed |= remove(SdkUserApi.arr(user, "schedules"), "scheduleid", id);
            }
        }
        return removed ? EpgServer.answer("0", "") : EpgServer.answer("1", "no such recording");
    }

    static LocalDateTime parse(String text) {
        try {
            return LocalDateTime.parse(text, DOT_TIME);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean remove(JsonArray array, String field, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(str(array.get(i).getAsJsonObject(), field))) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
