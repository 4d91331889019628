package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in endpoints of the VOD pages: star ratings of a content (a user's last score counts;
 * scores 1..10; data key "ratings" [{contentcode, userid, starlevel}], made while it runs), the
 * douban-score ranking of the filter page, and the filter conditions of the VOD search list
 * (vod fields "genre", "releasedate", "countryname", "doubanscore"), and the ranking lists' play
 * statistics of the data analysis server (/udas/rest/query/programstat, programordertop, reached at
 * the fixed hosts the pages name through the proxy; play counts from data key "hotranking").
 */
class VodApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        String home = "/iptvepg/{frame}/";
        s.handle(home + "sdk_getdoubantoplist.jsp", r -> doubanTop(s, r));
        s.handle("/udas/rest/query/programstat", r -> programStat(s, r));
        s.handle("/udas/rest/query/programordertop", r -> programTop(s, r));
        s.handle(home + "sdk_querystarrating.jsp", r -> rating(s, r.param("contentcode", "")));
        s.handle(home + "sdk_dostarrating.jsp", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return EpgServer.answer("2", "not logged in");
            }
            String code = r.param("contentcode", "");
            int level;
            try {
                level = Integer.parseInt(r.param("starlevel", ""));
            } catch (NumberFormatException e) {
                level = 0;
            }
            if (code.isEmpty() || level < 1 || level > 10) {
                return EpgServer.answer("1", "bad rating");
            }
            synchronized (s.data()) {
                if (!s.data().has("ratings")) {
                    s.data().add("ratings", new JsonArray());
                }
                JsonArray ratings = s.list("ratings");
                String userId = user.get("userid").getAsString();
                JsonObject mine = null;
                for (JsonElement e : ratings) {
                    JsonObject o = e.getAsJsonObject();
                    if (code.equals(o.get("contentcode").getAsString()) && userId.equals(o.get("userid").getAsString())) {
                        mine = o;
                    }
                }
                if (mine == null) {
                    mine = new JsonObject();
                    mine.addProperty("contentcode", code);
                    mine.addProperty("userid", userId);
                    ratings.add(mine);
                }
                mine.addProperty("starlevel", level);
            }
            return EpgServer.answer("0", "");
        });
    }

    /** Whether a VOD meets the filter page's conditions (genrename, releasedate, countryname). */
    static boolean matches(JsonObject v, EpgServer.Request r) {
        String[][] conditions = {{"genrename", "genre"}, {"releasedate", "releasedate"}, {"countryname", "countryname"}};
        for (String[] c : conditions) {
            String wanted = r.param(c[0], "");
            if (!wanted.isEmpty() && !wanted.equals(v.has(c[1]) ? v.get(c[1]).getAsString() : "")) {
                return false;
            }
        }
        return true;
    }

    /** The VODs with a douban score, best first, paged. */
    private static Object doubanTop(EpgServer s, EpgServer.Request r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            for (JsonObject v : SdkContentApi.allVods(s)) {
                if (v.has("doubanscore") && VodApi.matches(v, r)) {
                    JsonObject o = SdkContentApi.vodOut(v);
                    o.addProperty("doubanscore", v.get("doubanscore").getAsString());
                    found.add(o);
                }
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(Double.parseDouble(b.get("doubanscore").getAsString()),
                        Double.parseDouble(a.get("doubanscore").getAsString()));
            }
        });
        return SdkContentApi.page(r, found);
    }

    /** {code, message:{contentcode, stattype, granularity, time, playnum}}: the plays of one content. */
    private static Object programStat(EpgServer s, EpgServer.Request r) {
        JsonObject body = r.json();
        String code = SdkContentApi.str(body, "contentcode");
        long plays = 0;
        synchronized (s.data()) {
            for (JsonElement e : s.list("hotranking")) {
                JsonObject hot = e.getAsJsonObject();
                if (code.equals(SdkContentApi.str(hot, "code"))) {
                    plays += Long.parseLong(SdkContentApi.str(hot, "playnum"));
                }
            }
        }
        JsonObject message = new JsonObject();
        for (String field : new String[] {"contentcode", "stattype", "granularity", "time"}) {
            message.addProperty(field, SdkContentApi.str(body, field));
        }
        message.addProperty("playnum", String.valueOf(plays));
        return udas(message);
    }

    /** {code, message:{totalcount, result:[{rankno, programcode, programname, playnum}]}}: the top n VODs, most played first. */
    private static Object programTop(EpgServer s, EpgServer.Request r) {
        JsonObject body = r.json();
        int top;
        try {
            top = Integer.parseInt(SdkContentApi.str(body, "topn"));
        } catch (NumberFormatException e) {
            top = 10;
        }
        List<JsonObject> ranked = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            for (JsonElement e : s.list("hotranking")) {
                JsonObject hot = e.getAsJsonObject();
                if (!"1".equals(SdkContentApi.str(hot, "contenttype"))) {
                    continue;
                }
                for (JsonObject v : SdkContentApi.allVods(s)) {
                    String code = v.has("seriesprogramcode") ? SdkContentApi.str(v, "seriesprogramcode") : SdkContentApi.str(v, "programcode");
                    if (code.equals(SdkContentApi.str(hot, "code"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("programcode", code);
                        item.addProperty("programname", SdkContentApi.str(v, "programname"));
                        item.addProperty("playnum", SdkContentApi.str(hot, "playnum"));
                        ranked.add(item);
                        break;
                    }
                }
            }
        }
        ranked.sort((a, b) -> Long.compare(Long.parseLong(b.get("playnum").getAsString()), Long.parseLong(a.get("playnum").getAsString())));
        JsonArray result = new JsonArray();
        for (JsonObject item : ranked) {
            if (result.size() >= top) {
                break;
            }
            item.addProperty("rankno", String.valueOf(result.size() + 1));
            result.add(item);
        }
        JsonObject message = new JsonObject();
        message.addProperty("totalcount", result.size());
        message.add("result", result);
        return udas(message);
    }

    /** The data analysis server's answer form: {"code": "0000", "message": ...}. */
    private static JsonObject udas(JsonObject message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        o.add("message", message);
        return o;
    }

    /** {returncode, ratingnum:[count], ratingsum:[sum]} of a content. */
    private static Object rating(EpgServer s, String code) {
        int num = 0;
        int sum = 0;
        synchronized (s.data()) {
            if (s.data().has("ratings")) {
                for (JsonElement e : s.list("ratings")) {
                    JsonObject o = e.getAsJsonObject();
                    if (code.equals(o.get("contentcode").getAsString())) {
                        num++;
                        sum += o.get("starlevel").getAsInt();
                    }
                }
            }
        }
        JsonArray ratingNum = new JsonArray();
        ratingNum.add(String.valueOf(num));
        JsonArray ratingSum = new JsonArray();
        ratingSum.add(String.valueOf(sum));
        return EpgServer.answer("0", "", "ratingnum", ratingNum, "ratingsum", ratingSum);
    }
}
