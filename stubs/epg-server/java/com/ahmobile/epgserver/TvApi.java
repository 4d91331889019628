package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in live TV endpoints: the user's programme reminders (kept in the user object as
 * "tvreminders") and the sports blackout service (data list "blackouts": a daily slot
 * {channelcode, teamid, start "HH:mm", end "HH:mm", blackouttype "0" message | "1" replacement VOD,
 * blackinfo}).
 */
class TvApi implements EpgServer.Api {
    static final String COMPACT = "yyyyMMddHHmmss";

    @Override
    public void register(EpgServer s) {
        s.handle("/iptvepg/datasource/tvreminderlist.jsp", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return EpgServer.answer("2", "not logged in");
            }
            synchronized (s.data()) {
                return EpgServer.answer("0", "", "reminders", reminders(user).deepCopy());
            }
        });
        s.handle("/iptvepg/datasource/tvreminder.jsp", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return EpgServer.answer("2", "not logged in");
            }
            String code = r.param("contentcode", "");
            if (code.isEmpty()) {
                return EpgServer.answer("1", "contentcode missing");
            }
            synchronized (s.data()) {
                JsonArray list = reminders(user);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (code.equals(str(list.get(i).getAsJsonObject(), "contentcode"))) {
                        list.remove(i);
                    }
                }
                if ("add".equals(r.param("action", "add"))) {
                    JsonObject reminder = new JsonObject();
                    for (String field : new String[]{"contentcode", "channelcode", "prevuename", "channelname", "begintime", "endtime"}) {
                        reminder.addProperty(field, r.param(field, ""));
                    }
                    list.add(reminder);
                }
            }
            return EpgServer.answer("0", "");
        });
        s.handle("/iptvepg/datasource/blackoutlist.jsp", r -> {
            Date begin = parse(r.param("begintime", ""));
            Date end = parse(r.param("endtime", ""));
            if (begin == null || end == null) {
                return EpgServer.answer("1", "bad time window");
            }
            return EpgServer.answer("0", "", "data", slots(s, "channelcode", r.param("channelcode", ""), begin, end));
        });
        s.handle("/iptvepg/datasource/teamblackout.jsp", r -> {
            Date now = new Date();
            Date end = new Date(now.getTime() + 24L * 3600 * 1000);
            return EpgServer.answer("0", "", "data", slots(s, "teamid", r.param("teamid", ""), startOfDay(now), end));
        });
        s.handle("/iptvepg/datasource/blackoutcheck.jsp", r -> {
            Date now = new Date();
            JsonArray on = slots(s, "channelcode", r.param("channelcode", ""), now, new Date(now.getTime() + 1000));
            if (on.size() == 0) {
                return EpgServer.answer("0", "", "blackouttype", "-1", "blackinfo", "");
            }
            JsonObject slot = on.get(0).getAsJsonObject();
            return EpgServer.answer("0", "", "blackouttype", str(slot, "blackouttype"), "blackinfo", str(slot, "blackinfo"));
        });
        s.handle("/iptvepg/datasource/blackoutvodurl.jsp", r -> {
            JsonObject vod;
            synchronized (s.data()) {
                vod = s.find("vods", "programcode", r.param("videocode", ""));
            }
            if (vod == null) {
                return EpgServer.answer("1", "no such video");
            }
            return EpgServer.answer("0", "", "playurl", str(vod, "playurl"));
        });
    }

    private static JsonArray reminders(JsonObject user) {
        if (!user.has("tvreminders") || !user.get("tvreminders").isJsonArray()) {
            user.add("tvreminders", new JsonArray());
        }
        return user.getAsJsonArray("tvreminders");
    }

    /** The daily blackout slots whose field equals value, on each day, that overlap [from, to). */
    private static JsonArray slots(EpgServer s, String field, String value, Date from, Date to) {
        JsonArray out = new JsonArray();
        SimpleDateFormat compact = new SimpleDateFormat(COMPACT, Locale.ENGLISH);
        synchronized (s.data()) {
            for (JsonElement e : s.list("blackouts")) {
                JsonObject slot = e.getAsJsonObject();
                if (!value.equals(str(slot, field))) {
                    continue;
                }
                for (Date day = startOfDay(from); day.before(to); day = new Date(day.getTime() + 24L * 3600 * 1000)) {
                    Date begin = at(day, str(slot, "start"));
                    Date end = at(day, str(slot, "end"));
                    if (begin.before(to) && end.after(from)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("channelcode", str(slot, "channelcode"));
                        item.addProperty("begintime", compact.format(begin));
                        item.addProperty("endtime", compact.format(end));
                        item.addProperty("blackouttype", str(slot, "blackouttype"));
                        item.addProperty("blackinfo", str(slot, "blackinfo"));
                        out.add(item);
                    }
                }
            }
        }
        return out;
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat(COMPACT, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** day at "HH:mm" ("24:00" is the next midnight). */
    private static Date at(Date day, String hhmm) {
        String[] parts = hhmm.split(":");
        long minutes = Integer.parseInt(parts[0]) * 60L + Integer.parseInt(parts[1]);
        return new Date(day.getTime() + minutes * 60 * 1000);
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
