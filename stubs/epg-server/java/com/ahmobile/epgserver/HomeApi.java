package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in endpoints of the home tab: the tab list of the portal (get_labellist.jsp), the user
 * data analysis server's tags, trending ranking and today's picks (/udas/rest/...), the batch VOD
 * details of the trending list, the recent-watch record server (/queryrecentrecord), column
 * filters and VOD pages of home column tabs, and the PCT home template.
 * Data keys: "hometabs" [{tabname, tabtype column|programes|web, columncode, weburl}],
 * "hometags" [{tagid, tagvalue, programcodes[]}], "hotranking" [{contenttype 1|2, code, playnum}],
 * "pcttemplates" {menuid: {id, version}, templateid: [cards]}; per user "hometags" (tag ids),
 * "upcomingorders" (programme codes) and "recents" (kept by the player endpoints).
 */
class HomeApi implements EpgServer.Api {

    private static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.US);

    @Override
    public void register(EpgServer s) {
        String home = "/iptvepg/{frame}/";
        // the portal names the PCT server as host:port (the template URLs are http://{pcthost}:{port}/...;
        // the magazine calls take either form)
        s.data().getAsJsonObject("properties").addProperty("PCT_Server", "127.0.0.1:" + s.port());
        // -Depgserver.splashad=1: the ad server has a start-up ad (the image ad002 in the "splash" slot)
        if (!System.getProperty("epgserver.splashad", "").isEmpty()) {
            JsonObject ad = new JsonObject();
            ad.addProperty("type", "splash");
            ad.addProperty("contentcode", "");
            ad.addProperty("xml", "<ads><ad adid=\"ad002\" type=\"image\"/></ads>");
            s.list("ads").add(ad);
        }
        s.handle(home + "get_labellist.jsp", r -> labelList(s));
        s.handle("/udas/rest/query/usertags", r -> userTags(s, r));
        s.handle("/udas/rest/set/usertagset", r -> setUserTags(s, r));
        s.handle("/udas/rest/query/realtimethot", r -> hotRanking(s, r));
        s.handle("/udas/rest/query/programsbytag", r -> programsByTag(s, r));
        s.handle("/udas/rest/recommend/userprevue", r -> userPrevues(s));
        s.handle(home + "sdk_getcontentbatch.jsp", r -> contentBatch(s, r));
        s.handle(home + "sdk_upcomingquery.jsp", r -> upcomingOrders(s, r));
        s.handle("/queryrecentrecord", r -> recentRecords(s, r));
        s.handle("/iptvepg/datasource/getcolumn.jsp", r -> subColumns(s, r));
        s.handle(home + "searchvod.jsp", r -> columnVods(s, r));
        s.handle("/pct_interface/rest/template/templateEntry/get/{menuid}", r -> pctEntry(s, r));
        s.handle("/pct_interface/rest/template/templateData/get/{templateid}", r -> pctTemplate(s, r));
    }

    private static String str(JsonObject o, String field) {
        return SdkContentApi.str(o, field);
    }

    /** {"code": code, "message": message}: the answer form of the user data analysis server. */
    private static JsonObject udas(String code, JsonElement message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("message", message);
        return o;
    }

    private Object labelList(EpgServer s) {
        JsonArray columns = new JsonArray();
        JsonArray programes = new JsonArray();
        JsonArray webs = new JsonArray();
        synchronized (s.data()) {
            for (JsonElement e : s.list("hometabs")) {
                JsonObject tab = e.getAsJsonObject().deepCopy();
                String type = str(tab, "tabtype");
                ("web".equals(type) ? webs : "programes".equals(type) ? programes : columns).add(tab);
            }
        }
        return EpgServer.answer("0", "", "columnlist", columns, "programes", programes, "weblist", webs);
    }

    private static JsonObject userByCode(EpgServer s, String userCode) {
        return s.find("users", "userid", userCode);
    }

    private Object userTags(EpgServer s, EpgServer.Request r) {
        JsonArray result = new JsonArray();
        synchronized (s.data()) {
            JsonObject user = userByCode(s, str(r.json(), "usercode"));
            if (user != null && user.has("hometags")) {
                for (JsonElement id : user.getAsJsonArray("hometags")) {
                    JsonObject tag = s.find("hometags", "tagid", id.getAsString());
                    JsonObject o = new JsonObject();
                    o.addProperty("tagid", id.getAsString());
                    o.addProperty("tagvalue", tag == null ? id.getAsString() : str(tag, "tagvalue"));
                    result.add(o);
                }
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("totalcount", result.size());
        message.add("result", result);
        return udas("0000", message);
    }

    /** opflag 1 sets the user's tags to tagids, 2 removes them. */
    private Object setUserTags(EpgServer s, EpgServer.Request r) {
        JsonObject body = r.json();
        synchronized (s.data()) {
            JsonObject user = userByCode(s, str(body, "usercode"));
            if (user == null) {
                return udas("0001", new com.google.gson.JsonPrimitive("no such user"));
            }
            JsonArray tags = new JsonArray();
            if ("1".equals(str(body, "opflag"))) {
                for (String id : SdkContentApi.codes(str(body, "tagids"))) {
                    tags.add(id);
                }
            }
            user.add("hometags", tags);
        }
        return udas("0000", new com.google.gson.JsonPrimitive("success"));
    }

    /** The top n of the ranking: contenttype 2 live channels, 1 VODs, most watched first. */
    private Object hotRanking(EpgServer s, EpgServer.Request r) {
        JsonObject body = r.json();
        String type = str(body, "contenttype");
        int top = SdkContentApi.intParam(r, "topn", 0);
        try {
            top = Integer.parseInt(str(body, "topn"));
        } catch (NumberFormatException e) {
            top = top > 0 ? top : 10;
        }
        List<JsonObject> ranked = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            for (JsonElement e : s.list("hotranking")) {
                JsonObject hot = e.getAsJsonObject();
                if (type.equals(str(hot, "contenttype"))) {
                    ranked.add(hot);
                }
            }
            ranked.sort((a, b) -> Long.compare(Long.parseLong(str(b, "playnum")), Long.parseLong(str(a, "playnum"))));
            JsonArray result = new JsonArray();
            for (JsonObject hot : ranked) {
                if (result.size() >= top) {
                    break;
                }
                JsonObject item = new JsonObject();
                if ("2".equals(type)) {
                    JsonObject ch = s.find("channels", "channelcode", str(hot, "code"));
                    if (ch == null) {
                        continue;
                    }
                    item.addProperty("programcode", str(ch, "channelcode"));
                    item.addProperty("programname", str(ch, "channelname"));
                    item.addProperty("contentcode", str(ch, "channelcode"));
                    item.addProperty("posterfilelist", str(ch, "posterfile"));
                } else {
                    JsonObject vod = null;
                    for (JsonObject v : SdkContentApi.allVods(s)) {
                        if (str(hot, "code").equals(str(v, "programcode")) || str(hot, "code").equals(str(v, "seriesprogramcode"))) {
                            vod = v;
                        }
                    }
                    if (vod == null) {
                        continue;
                    }
                    String code = vod.has("seriesprogramcode") ? str(vod, "seriesprogramcode") : str(vod, "programcode");
                    item.addProperty("programcode", code);
                    item.addProperty("programname", str(vod, "programname"));
                    item.addProperty("contentcode", code);
                    item.addProperty("columncode", str(vod, "columncode"));
                    item.addProperty("programtype", str(vod, "programtype"));
                    item.addProperty("posterfilelist", str(vod, "posterfile"));
                }
                item.addProperty("contenttype", type);
                item.addProperty("playnum", str(hot, "playnum"));
                result.add(item);
            }
            JsonObject message = new JsonObject();
            message.addProperty("totalcount", result.size());
            message.add("result", result);
            return udas("0000", message);
        }
    }

    /** The VODs of a home tag, pagenum/pagesize from the JSON body. */
    private Object programsByTag(EpgServer s, EpgServer.Request r) {
        JsonObject body = r.json();
        int page = Math.max(1, intOf(body, "pagenum", 1));
        int size = Math.max(1, intOf(body, "pagesize", 24));
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            JsonObject tag = s.find("hometags", "tagid", str(body, "tagids"));
            List<String> codes = new ArrayList<String>();
            if (tag != null && tag.has("programcodes")) {
                for (JsonElement c : tag.getAsJsonArray("programcodes")) {
                    codes.add(c.getAsString());
                }
            }
            for (JsonObject v : SdkContentApi.allVods(s)) {
                if (codes.contains(str(v, "programcode")) || codes.contains(str(v, "seriesprogramcode"))) {
                    found.add(SdkContentApi.vodOut(v));
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && result.size() < size; i++) {
            result.add(found.get(i));
        }
        JsonObject message = new JsonObject();
        message.addProperty("totalcount", found.size());
        message.add("result", result);
        return udas("0000", message);
    }

    private static int intOf(JsonObject o, String field, int fallback) {
        try {
            return Integer.parseInt(str(o, field));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Today's programmes of every channel, with UTC start and end times (yyyyMMddHHmmss). */
    private Object userPrevues(EpgServer s) {
        JsonArray result = new JsonArray();
        LocalDate today = LocalDate.now();
        synchronized (s.data()) {
            for (JsonElement e : s.list("channels")) {
                JsonObject ch = e.getAsJsonObject();
                JsonArray columnCodes = ch.has("columncodes") ? ch.getAsJsonArray("columncodes") : new JsonArray();
                for (JsonObject p : SdkContentApi.prevuesOf(s, ch, today)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("channelcode", str(ch, "channelcode"));
                    o.addProperty("channelname", str(ch, "channelname"));
                    o.addProperty("columncode", columnCodes.size() > 0 ? columnCodes.get(0).getAsString() : "");
                    o.addProperty("prevuecode", str(p, "prevuecode"));
                    o.addProperty("prevuename", str(p, "prevuename"));
                    o.addProperty("utcstarttime", utc(str(p, "begintime")));
                    o.addProperty("utcendtime", utc(str(p, "endtime")));
                    result.add(o);
                }
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("totalcount", result.size());
        message.add("result", result);
        return udas("0000", message);
    }

    private static String utc(String dotTime) {
        LocalDateTime local = LocalDateTime.parse(dotTime, SdkContentApi.DOT_TIME);
        return local.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(UTC_TIME);
    }

    /** Details (director...) of the VODs named by contentcodes. */
    private Object contentBatch(EpgServer s, EpgServer.Request r) {
        List<String> codes = SdkContentApi.codes(r.param("contentcodes", ""));
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (JsonObject v : SdkContentApi.allVods(s)) {
                if (codes.contains(str(v, "programcode")) || codes.contains(str(v, "seriesprogramcode"))) {
                    data.add(SdkContentApi.vodOut(v));
                }
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    /** The user's orders of coming VODs ("upcomingorders" of the user: programme codes). */
    private Object upcomingOrders(EpgServer s, EpgServer.Request r) {
        JsonObject user = r.user();
        if (user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            if (user.has("upcomingorders")) {
                for (JsonElement code : user.getAsJsonArray("upcomingorders")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("programcode", code.getAsString());
                    o.addProperty("contentcode", code.getAsString());
                    data.add(o);
                }
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    /** The user's recently watched contents (newest first), each a URL-encoded JSON string. */
    private Object recentRecords(EpgServer s, EpgServer.Request r) {
        JsonArray list = new JsonArray();
        synchronized (s.data()) {
            JsonObject user = userByCode(s, str(r.json(), "usercode"));
            JsonArray recents = user != null && user.has("recents") ? user.getAsJsonArray("recents") : new JsonArray();
            for (int i = recents.size() - 1; i >= 0; i--) {
                JsonObject recent = recents.get(i).getAsJsonObject();
                String code = str(recent, "contentcode");
                JsonObject item = new JsonObject();
                JsonObject ch = s.find("channels", "channelcode", code);
                if (ch != null) {
                    item.addProperty("type", "2");
                    item.addProperty("programName", str(ch, "channelname"));
                    item.addProperty("poster", str(ch, "posterfile"));
                } else {
                    JsonObject vod = null;
                    for (JsonObject v : SdkContentApi.allVods(s)) {
                        if (code.equals(str(v, "programcode")) || code.equals(str(v, "seriesprogramcode"))) {
                            vod = v;
                        }
                    }
                    if (vod == null) {
                        continue;
                    }
                    item.addProperty("type", vod.has("seriesprogramcode") ? "14" : "1");
                    item.addProperty("programName", str(vod, "programname"));
                    item.addProperty("poster", str(vod, "posterfile"));
                }
                item.addProperty("contentCode", code);
                item.addProperty("programCode", code);
                item.addProperty("columnCode", str(recent, "columncode"));
                try {
                    list.add(URLEncoder.encode(item.toString(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultcode", 0);
        o.add("datalist", list);
        return o;
    }

    /** The codes of the sub columns of columncode (empty when the column holds VODs itself). */
    private Object subColumns(EpgServer s, EpgServer.Request r) {
        String parent = r.param("columncode", "");
        JsonArray codes = new JsonArray();
        synchronized (s.data()) {
            for (JsonElement e : s.list("columns")) {
                if (parent.equals(str(e.getAsJsonObject(), "parentcode"))) {
                    codes.add(str(e.getAsJsonObject(), "columncode"));
                }
            }
        }
        return EpgServer.answer("0", "", "columncode", codes);
    }

    /** One page of a column's VODs in the "item" list. */
    private Object columnVods(EpgServer s, EpgServer.Request r) {
        String column = r.param("columncode", "");
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            for (JsonObject v : SdkContentApi.allVods(s)) {
                if (column.equals(str(v, "columncode"))) {
                    found.add(SdkContentApi.vodOut(v));
                }
            }
        }
        JsonObject page = SdkContentApi.page(r, found);
        page.add("item", page.remove("data"));
        return page;
    }

    private Object pctEntry(EpgServer s, EpgServer.Request r) {
        synchronized (s.data()) {
            JsonObject templates = s.data().getAsJsonObject("pcttemplates");
            JsonObject entry = templates == null ? null : templates.getAsJsonObject(r.pathParam("menuid"));
            if (entry == null) {
                return udas("0001", new com.google.gson.JsonPrimitive("no such menu"));
            }
            JsonObject message = new JsonObject();
            JsonArray nav = new JsonArray();
            nav.add(entry.deepCopy());
            message.add("nav", nav);
            return udas("0000", message);
        }
    }

    private Object pctTemplate(EpgServer s, EpgServer.Request r) {
        synchronized (s.data()) {
            JsonObject templates = s.data().getAsJsonObject("pcttemplates");
            JsonElement cards = templates == null ? null : templates.get(r.pathParam("templateid"));
            if (cards == null || !cards.isJsonArray()) {
                return udas("0001", new com.google.gson.JsonPrimitive("no such template"));
            }
            JsonObject message = new JsonObject();
            message.add("content", cards.deepCopy());
            return udas("0000", message);
        }
    }
}
