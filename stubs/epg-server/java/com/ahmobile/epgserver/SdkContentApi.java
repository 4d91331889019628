package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in content endpoints of the video SDK's managers ({home} = /iptvepg/{frame}/): channels,
 * columns, programme guide, VOD and series, play addresses, home page, search (also under /search/)
 * and the recommend server (/recommend/). Entries of data.json are answered in the EPG's field
 * names; programmes repeat the same schedule every day.
 */
class SdkContentApi implements EpgServer.Api {

    static final DateTimeFormatter DOT_TIME = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);
    static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.US);

    @Override
    public void register(EpgServer s) {
        String home = "/iptvepg/{frame}/";
        s.handle(home + "sdk_getchannellist.jsp", r -> channelList(s, r));
        s.handle(home + "sdk_getchanneldetailwithurl.jsp", r -> channelDetail(s, r));
        s.handle(home + "sdk_getcolumnlist.jsp", r -> columnList(s, r));
        s.handle(home + "sdk_getcurrentprevue.jsp", r -> currentPrevue(s, r));
        s.handle(home + "sdk_getprevuelist.jsp", r -> prevueList(s, r));
        s.handle(home + "sdk_getprevuedetailwithurl.jsp", r -> prevueDetail(s, r));
        s.handle(home + "sdk_getvodlist.jsp", r -> vodList(s, r));
        s.handle(home + "sdk_getvodsearchlist.jsp", r -> vodList(s, r));
        s.handle(home + "sdk_getvoddetailwithurl.jsp", r -> vodDetail(s, r));
        s.handle(home + "sdk_getseriesheadinfo.jsp", r -> seriesHead(s, r));
        s.handle(home + "sdk_getserieschildlist.jsp", r -> seriesChildren(s, r));
        s.handle(home + "sdk_getmultidefinitionurl.jsp", r -> multiDefinition(s, r));
        s.handle(home + "sdk_gethomebanner.jsp", r -> "5".equals(r.param("bannerposition")) ? MagazinesApi.hallBanners(s) : banners(s));
        s.handle(home + "sdk_getrecommendchannellist.jsp", r -> recommendChannels(s));
        s.handle(home + "sdk_getrecommendvodlist.jsp", r -> recommendVods(s));
        s.handle(home + "sdk_getrecommendtvodlist.jsp", r -> recommendTvods(s));
        s.handle(home + "sdk_getepglocaltime.jsp",
                r -> EpgServer.answer("0", "", "localtime", LocalDateTime.now().format(LOCAL_TIME)));
        for (String base : new String[] {home, "/search/"}) {
            s.handle(base + "sdk_searchprogramlist.jsp", r -> LibraryApi.withColumns(searchByType(s, r, "0"), r));
            s.handle(base + "sdk_searchprogramlistbyepg.jsp", r -> LibraryApi.withColumns(searchByType(s, r, "18"), r));
            s.handle(base + "sdk_searchhotlist.jsp", r -> hotList(s));
            s.handle(base + "sdk_searchhintkeywordlist.jsp", r -> hintList(s, r));
        }
        s.handle("/recommend/sdk_getcollaborateranklist.jsp", r -> rankList(s, r));
        s.handle(home + "sdk_getcollaborateranklist.jsp", r -> rankList(s, r));
        // The stand-in media: a small body per play address, so downloads and players get bytes.
        s.handle("/media/*", r -> new EpgServer.Reply(200, "video/mp4", media(r.path())));
    }

    // ---- channels and columns ----

    private Object channelList(EpgServer s, EpgServer.Request r) {
        String column = r.param("columncode", "");
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            // no column asked: column by column, a channel once for each column it is in
            Set<String> columns = new LinkedHashSet<String>();
            for (JsonElement e : s.list("channels")) {
                for (JsonElement code : SdkUserApi.arr(e.getAsJsonObject(), "columncodes")) {
                    if (column.isEmpty() || column.equals(code.getAsString())) {
                        columns.add(code.getAsString());
                    }
                }
            }
            for (String code : columns) {
                for (JsonElement e : s.list("channels")) {
                    if (inArray(e.getAsJsonObject(), "columncodes", code)) {
                        data.add(channelOut(s, r, e.getAsJsonObject(), code));
                    }
                }
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    private Object channelDetail(EpgServer s, EpgServer.Request r) {
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (String code : codes(r.param("channelcode", r.param("channelcodes", "")))) {
                JsonObject ch = s.find("channels", "channelcode", code);
                if (ch != null) {
                    JsonObject out = channelOut(s, r, ch, r.param("columncode", ""));
                    out.add("productList", productsOf(s, code));
                    data.add(out);
                }
            }
        }
        if (data.size() == 0) {
            return EpgServer.answer("1", "no such channel", "data", data);
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    static JsonObject channelOut(EpgServer s, EpgServer.Request r, JsonObject ch, String column) {
        JsonObject o = new JsonObject();
        String code = str(ch, "channelcode");
        o.addProperty("channelcode", code);
        o.addProperty("telecomcode", code);
        o.addProperty("contentid", code);
        o.addProperty("authid", str(ch, "mixno")); // a number: the app reads it as an int, -1 = not ordered
        o.addProperty("channelname", str(ch, "channelname"));
        o.addProperty("mixno", str(ch, "mixno"));
        o.addProperty("channelindex", str(ch, "mixno"));
        o.addProperty("columncode", column.isEmpty() ? first(ch, "columncodes") : column);
        o.addProperty("posterimage", str(ch, "posterfile"));
        o.addProperty("ratingid", str(ch, "ratingid"));
        o.addProperty("supporttimeshift", str(ch, "supporttimeshift"));
        o.addProperty("tsavailable", str(ch, "supporttimeshift"));
        o.addProperty("url", str(ch, "playurl"));
        o.addProperty("urltype", "1");
        o.addProperty("protocol", "http");
        o.addProperty("mediaservices", "2");
        o.addProperty("adflag", "0");
        o.addProperty("previewduration", str(ch, "previewduration")); // minutes a channel plays before its blackout is checked again
        o.addProperty("authflag", "0");
        o.addProperty("isprotection", SdkUserApi.isLocked(s, r, code) ? "1" : "0");
        o.addProperty("isfavourite", SdkUserApi.isFavourite(s, r, code) ? "1" : "0");
        JsonObject now = currentOf(s, ch);
        o.addProperty("prevuename", now == null ? "" : str(now, "prevuename"));
        o.addProperty("begintime", now == null ? "" : str(now, "begintime"));
        o.addProperty("endtime", now == null ? "" : str(now, "endtime"));
        return o;
    }

    private Object columnList(EpgServer s, EpgServer.Request r) {
        String parent = r.param("columncode", r.param("parentcode", ""));
        if (parent.isEmpty()) {
            parent = "0";
        }
        String type = r.param("type", r.param("columntype", ""));
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            JsonArray columns = s.list("columns");
            for (JsonElement e : columns) {
                JsonObject c = e.getAsJsonObject();
                if (!parent.equals(str(c, "parentcode")) || (!type.isEmpty() && !type.equals(str(c, "type")))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("columncode", str(c, "columncode"));
                o.addProperty("columnname", str(c, "columnname"));
                o.addProperty("parentcode", str(c, "parentcode"));
                o.addProperty("type", str(c, "type"));
                o.addProperty("posterfilelist", str(c, "posterfile"));
                o.addProperty("subexist", EpgServer.find(columns, "parentcode", str(c, "columncode")) != null ? "1" : "0");
                data.add(o);
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    // ---- programme guide ----

    /** The programmes of a channel on a day, with their times and codes of that day. */
    static List<JsonObject> prevuesOf(EpgServer s, JsonObject ch, LocalDate day) {
        // Every day gets the same "programmes" list of the channel, with only the day part of its
        // times and codes changed, unlike a real programme guide whose schedule differs from day
        // to day.
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonObject all;
        JsonElement list;
        synchronized (s.data()) {
            all = s.data().getAsJsonObject("programmes");
            list = all == null ? null : all.get(str(ch, "channelcode"));
            if (list == null || !list.isJsonArray()) {
                return out;
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                LocalDateTime begin = at(day, str(p, "start"));
                LocalDateTime end = at(day, str(p, "end"));
                JsonObject o = new JsonObject();
                String code = str(p, "prevuecode") + "_" + day.format(DAY);
                o.addProperty("prevuecode", code);
                o.addProperty("contentcode", code);
                o.addProperty("prevueid", code);
                o.addProperty("prevuename", str(p, "prevuename"));
                o.addProperty("channelcode", str(ch, "channelcode"));
                o.addProperty("channelname", str(ch, "channelname"));
                o.addProperty("channelauthid", str(ch, "mixno")); // as the channel's authid
                o.addProperty("telecomcode", str(ch, "channelcode"));
                o.addProperty("channeltelcomcode", str(ch, "channelcode"));
                o.addProperty("columncode", first(ch, "columncodes"));
                o.addProperty("ratingid", str(ch, "ratingid"));
                o.addProperty("begintime", begin.format(DOT_TIME));
                o.addProperty("endtime", end.format(DOT_TIME));
                o.addProperty("begintimetext", str(p, "start"));
                o.addProperty("endtimetext", str(p, "end"));
                String ppv = str(p, "isppv"); // pay-per-view programmes are marked in the data
                o.addProperty("isppv", ppv.isEmpty() ? "0" : ppv);
                o.addProperty("ppvbegintime", "1".equals(ppv) ? begin.format(DOT_TIME) : "");
                o.addProperty("isprotection", "0");
                o.addProperty("posterfilelist", str(ch, "posterfile"));
                o.addProperty("url", str(ch, "playurl") + "?playseek=" + begin.format(LOCAL_TIME) + "-" + end.format(LOCAL_TIME));
                o.addProperty("urltype", "2");
                o.addProperty("elapsedtime", String.valueOf(java.time.Duration.between(begin, end).getSeconds()));
                out.add(o);
            }
        }
        return out;
    }

    private static LocalDateTime at(LocalDate day, String hhmm) {
        String[] parts = hhmm.split(":");
        int h = Integer.parseInt(parts[0]);
        int m = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        return day.atStartOfDay().plusHours(h).plusMinutes(m);
    }

    /** The programme of the channel that runs now, or null. */
    static JsonObject currentOf(EpgServer s, JsonObject ch) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject p : prevuesOf(s, ch, now.toLocalDate())) {
            LocalDateTime begin = LocalDateTime.parse(str(p, "begintime"), DOT_TIME);
            LocalDateTime end = LocalDateTime.parse(str(p, "endtime"), DOT_TIME);
            if (!now.isBefore(begin) && now.isBefore(end)) {
                return p;
            }
        }
        return null;
    }

    private Object currentPrevue(EpgServer s, EpgServer.Request r) {
        JsonArray data = new JsonArray();
        List<String> wanted = codes(r.param("channelcodes", r.param("channelcode", "")));
        synchronized (s.data()) {
            List<JsonObject> asked = new ArrayList<JsonObject>(); // the channels asked, in the order asked
            for (String code : wanted) {
                asked.add(s.find("channels", "channelcode", code));
            }
            for (JsonElement e : wanted.isEmpty() ? s.list("channels") : new JsonArray()) {
                asked.add(e.getAsJsonObject());
            }
            for (JsonObject ch : asked) {
                // one array per channel, as the app's parsers read it by position: empty when nothing is on air
                JsonArray group = new JsonArray();
                JsonObject p = ch == null ? null : currentOf(s, ch);
                if (p != null) {
                    group.add(p);
                }
                data.add(group);
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    private Object prevueList(EpgServer s, EpgServer.Request r) {
        LocalDateTime from = parseTime(r.param("begintime", ""), LocalDate.now().atStartOfDay());
        LocalDateTime to = parseTime(r.param("endtime", ""), from.toLocalDate().plusDays(1).atStartOfDay());
        String channel = r.param("channelcode", "");
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (JsonElement e : s.list("channels")) {
                JsonObject ch = e.getAsJsonObject();
                if (!channel.isEmpty() && !channel.equals(str(ch, "channelcode"))) {
                    continue;
                }
                for (LocalDate day = from.toLocalDate().minusDays(1); !day.isAfter(to.toLocalDate()); day = day.plusDays(1)) {
                    for (JsonObject p : prevuesOf(s, ch, day)) {
                        LocalDateTime begin = LocalDateTime.parse(str(p, "begintime"), DOT_TIME);
                        LocalDateTime end = LocalDateTime.parse(str(p, "endtime"), DOT_TIME);
                        // Overlapping the asked span; an empty span asks for the programme running then.
                        if (begin.isBefore(to.equals(from) ? to.plusSeconds(1) : to) && end.isAfter(from)) {
                            data.add(p);
                        }
                    }
                }
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    private Object prevueDetail(EpgServer s, EpgServer.Request r) {
        JsonObject p = findPrevue(s, r.param("prevuecode", ""));
        if (p == null) {
            return EpgServer.answer("1", "no such programme", "data", new JsonArray());
        }
        synchronized (s.data()) {
            p.add("productList", productsOf(s, str(p, "channelcode")));
        }
        JsonArray data = new JsonArray();
        data.add(p);
        return EpgServer.answer("0", "", "totalcount", 1, "data", data);
    }

    /** A programme by its code of a day ("{prevuecode}_{yyyyMMdd}"), or null. */
    static JsonObject findPrevue(EpgServer s, String code) {
        int cut = code.lastIndexOf('_');
        if (cut < 0) {
            return null;
        }
        LocalDate day;
        try {
            day = LocalDate.parse(code.substring(cut + 1), DAY);
        } catch (Exception e) {
            return null;
        }
        synchronized (s.data()) {
            for (JsonElement e : s.list("channels")) {
                for (JsonObject p : prevuesOf(s, e.getAsJsonObject(), day)) {
                    if (code.equals(str(p, "prevuecode"))) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    private static LocalDateTime parseTime(String text, LocalDateTime fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            return LocalDateTime.parse(text, DOT_TIME);
        } catch (Exception e) {
            try {
                return LocalDateTime.parse(text, LOCAL_TIME);
            } catch (Exception e2) {
                try {
                    return LocalDate.parse(text.substring(0, Math.min(8, text.length())), DAY).atStartOfDay();
                } catch (Exception e3) {
                    return fallback;
                }
            }
        }
    }

    // ---- VOD and series ----

    /** A VOD or series head in the list/detail fields. */
    static JsonObject vodOut(JsonObject v) {
        JsonObject o = new JsonObject();
        boolean series = v.has("seriesprogramcode");
        String code = series ? str(v, "seriesprogramcode") : str(v, "programcode");
        o.addProperty("programcode", code);
        o.addProperty("contentcode", code);
        o.addProperty("telecomcode", code);
        o.addProperty("programname", str(v, "programname"));
        o.addProperty("contentname", str(v, "programname"));
        o.addProperty("programtype", str(v, "programtype"));
        o.addProperty("columncode", str(v, "columncode"));
        o.addProperty("ratingid", str(v, "ratingid"));
        o.addProperty("description", str(v, "description"));
        o.addProperty("posterfilelist", str(v, "posterfile"));
        o.addProperty("actor", str(v, "actor"));
        o.addProperty("director", str(v, "director"));
        o.addProperty("genre", str(v, "genre"));
        o.addProperty("elapsedtime", str(v, "elapsedtime"));
        o.addProperty("isprotection", "0");
        o.addProperty("cpcode", "");
        if (series) {
            JsonArray episodes = v.has("episodes") ? v.getAsJsonArray("episodes") : new JsonArray();
            o.addProperty("seriesnum", String.valueOf(episodes.size()));
            o.addProperty("updatenum", String.valueOf(episodes.size()));
        } else {
            o.addProperty("url", str(v, "playurl"));
            o.addProperty("playurl", str(v, "playurl"));
            o.addProperty("definition", "1");
        }
        return o;
    }

    /** VODs and series of the data (series heads after the films). */
    static List<JsonObject> allVods(EpgServer s) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.list("vods")) {
            out.add(e.getAsJsonObject());
        }
        for (JsonElement e : s.list("series")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private Object vodList(EpgServer s, EpgServer.Request r) {
        String column = r.param("columncode", "");
        String code = r.param("programcode", "");
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            for (JsonObject v : allVods(s)) {
                if (!column.isEmpty() && !column.equals(str(v, "columncode"))) {
                    continue;
                }
                // "programcode" asks for the others of the same column (related programmes).
                if (!code.isEmpty() && (code.equals(str(v, "programcode")) || code.equals(str(v, "seriesprogramcode")))) {
                    continue;
                }
                // Filter page conditions (genre, release year, area) when given.
                if (!VodApi.matches(v, r)) {
                    continue;
                }
                found.add(vodOut(v));
            }
        }
        return page(r, found);
    }

    /** The page (pageno from 1, numperpage) of the list with its totalcount. */
    static JsonObject page(EpgServer.Request r, List<JsonObject> all) {
        int size = intParam(r, "numperpage", intParam(r, "pagesize", all.size()));
        int pageno = intParam(r, "pageno", intParam(r, "pageindex", 1));
        if (size <= 0) {
            size = Math.max(1, all.size());
        }
        JsonArray data = new JsonArray();
        for (int i = (Math.max(pageno, 1) - 1) * size; i < all.size() && data.size() < size; i++) {
            data.add(all.get(i));
        }
        return EpgServer.answer("0", "", "totalcount", all.size(), "data", data);
    }

    static int intParam(EpgServer.Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Object vodDetail(EpgServer s, EpgServer.Request r) {
        String code = r.param("programcode", r.param("contentcode", ""));
        JsonObject out = null;
        synchronized (s.data()) {
            JsonObject v = findVod(s, code);
            if (v != null) {
                out = vodOut(v);
            } else {
                JsonObject[] episode = findEpisode(s, code);
                if (episode != null) {
                    out = vodOut(episode[0]);
                    out.addProperty("programcode", str(episode[1], "programcode"));
                    out.addProperty("contentcode", str(episode[1], "programcode"));
                    out.addProperty("telecomcode", str(episode[1], "programcode"));
                    out.addProperty("programname", str(episode[1], "programname"));
                    out.addProperty("seriesnum", str(episode[1], "seriesnum"));
                    out.addProperty("seriesprogramcode", str(episode[0], "seriesprogramcode"));
                    out.addProperty("elapsedtime", str(episode[1], "elapsedtime"));
                    out.addProperty("url", str(episode[1], "playurl"));
                    out.addProperty("playurl", str(episode[1], "playurl"));
                    code = str(episode[0], "seriesprogramcode");
                }
            }
            if (out != null) {
                out.add("productlist", productsOf(s, code));
                out.addProperty("breakpoint", SdkUserApi.breakpointOf(s, r, str(out, "programcode")));
            }
        }
        if (out == null) {
            return EpgServer.answer("1", "no such programme", "data", new JsonArray());
        }
        JsonArray data = new JsonArray();
        data.add(out);
        return EpgServer.answer("0", "", "totalcount", 1, "data", data);
    }

    static JsonObject findVod(EpgServer s, String code) {
        JsonObject v = s.find("vods", "programcode", code);
        return v != null ? v : s.find("series", "seriesprogramcode", code);
    }

    /** {series, episode} of an episode code, or null. */
    static JsonObject[] findEpisode(EpgServer s, String code) {
        for (JsonElement e : s.list("series")) {
            JsonObject series = e.getAsJsonObject();
            JsonObject episode = series.has("episodes")
                    ? EpgServer.find(series.getAsJsonArray("episodes"), "programcode", code) : null;
            if (episode != null) {
                return new JsonObject[] {series, episode};
            }
        }
        return null;
    }

    private Object seriesHead(EpgServer s, EpgServer.Request r) {
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (String code : codes(r.param("programcode", r.param("contentcodes", "")))) {
                JsonObject series = s.find("series", "seriesprogramcode", code);
                if (series == null) {
                    JsonObject[] episode = findEpisode(s, code);
                    series = episode == null ? null : episode[0];
                }
                if (series != null) {
                    data.add(vodOut(series));
                }
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    private Object seriesChildren(EpgServer s, EpgServer.Request r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            JsonObject series = s.find("series", "seriesprogramcode", r.param("programcode", r.param("seriesprogramcode", "")));
            if (series == null) {
                return EpgServer.answer("1", "no such series", "data", new JsonArray());
            }
            for (JsonElement e : series.getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("programcode", str(ep, "programcode"));
                o.addProperty("contentcode", str(ep, "programcode"));
                o.addProperty("telecomcode", str(ep, "programcode"));
                o.addProperty("programname", str(ep, "programname"));
                o.addProperty("seriesnum", str(ep, "seriesnum"));
                o.addProperty("elapsedtime", str(ep, "elapsedtime"));
                o.addProperty("programtype", "10");
                o.addProperty("seriesprogramcode", str(series, "seriesprogramcode"));
                o.addProperty("columncode", str(series, "columncode"));
                o.addProperty("ratingid", str(series, "ratingid"));
                o.addProperty("posterfilelist", str(series, "posterfile"));
                found.add(o);
            }
        }
        return page(r, found);
    }

    /**
     * The play addresses of a content in its definitions: an entry's "definitions" (definition code ->
     * {url, bitrate}) where it has them, else its playurl as definition 1 (SD).
     */
    private Object multiDefinition(EpgServer s, EpgServer.Request r) {
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (String code : codes(r.param("contentcode", r.param("programcode", "")))) {
                JsonObject item = s.find("vods", "programcode", code);
                if (item == null) {
                    JsonObject[] episode = findEpisode(s, code);
                    item = episode != null ? episode[1] : s.find("channels", "channelcode", code);
                }
                if (item == null) {
                    continue;
                }
                JsonObject definitions = item.has("definitions") ? item.getAsJsonObject("definitions") : null;
                if (definitions == null) {
                    definitions = new JsonObject();
                    JsonObject sd = new JsonObject();
                    sd.addProperty("url", str(item, "playurl"));
                    sd.addProperty("bitrate", "2000");
                    definitions.add("1", sd);
                }
                String first = definitions.keySet().iterator().next();
                for (String definition : definitions.keySet()) {
                    JsonObject d = definitions.getAsJsonObject(definition);
                    JsonObject o = new JsonObject();
                    o.addProperty("contentcode", code);
                    o.addProperty("definition", definition);
                    o.addProperty("bitrate", str(d, "bitrate"));
                    o.addProperty("url", str(d, "url"));
                    o.addProperty("itemkey", code + "_" + definition);
                    o.addProperty("resultcode", "0");
                    o.addProperty("lastselecteddefinition", first);
                    data.add(o);
                }
            }
        }
        if (data.size() == 0) {
            return EpgServer.answer("1", "no play address", "data", data);
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    // ---- home page, search, recommendations ----

    private Object banners(EpgServer s) {
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            int order = 0;
            for (JsonObject v : allVods(s)) {
                JsonObject o = new JsonObject();
                boolean series = v.has("seriesprogramcode");
                o.addProperty("contentid", series ? str(v, "seriesprogramcode") : str(v, "programcode"));
                o.addProperty("title", str(v, "programname"));
                o.addProperty("pictureurl", str(v, "posterfile"));
                o.addProperty("linktype", "1");
                o.addProperty("linksource", series ? str(v, "seriesprogramcode") : str(v, "programcode"));
                o.addProperty("sortorder", String.valueOf(++order));
                o.addProperty("type", str(v, "programtype"));
                o.addProperty("time", "");
                data.add(o);
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    private Object recommendChannels(EpgServer s) {
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (JsonElement e : s.list("channels")) {
                data.add(channelOut(s, null, e.getAsJsonObject(), ""));
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data, "operationname", "Recommended channels", "operationvalue", "");
    }

    private Object recommendVods(EpgServer s) {
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (JsonObject v : allVods(s)) {
                data.add(vodOut(v));
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data, "operationname", "Recommended", "operationvalue", "");
    }

    /** Catch-up programmes of today that have ended. */
    private Object recommendTvods(EpgServer s) {
        JsonArray data = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        synchronized (s.data()) {
            for (JsonElement e : s.list("channels")) {
                for (JsonObject p : prevuesOf(s, e.getAsJsonObject(), now.toLocalDate())) {
                    if (LocalDateTime.parse(str(p, "endtime"), DOT_TIME).isBefore(now)) {
                        data.add(p);
                    }
                }
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data, "operationname", "Catch-up", "operationvalue", "");
    }

    private static boolean matches(JsonObject o, String keyword, String... fields) {
        if (keyword.isEmpty()) {
            return true;
        }
        String k = keyword.toLowerCase(Locale.US);
        for (String f : fields) {
            if (str(o, f).toLowerCase(Locale.US).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** VODs and series whose name, actor or director holds the keyword ("condition"). */
    private Object searchVod(EpgServer s, EpgServer.Request r) {
        String keyword = r.param("condition", r.param("keywords", ""));
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            for (JsonObject v : allVods(s)) {
                if (matches(v, keyword, "programname", "actor", "director")) {
                    JsonObject o = vodOut(v);
                    o.addProperty("contenttype", v.has("seriesprogramcode") ? "14" : "1");
                    o.addProperty("postfilelist", str(v, "posterfile"));
                    found.add(o);
                }
            }
        }
        return page(r, found);
    }

    /** Search by the asked content type: "2" channels, "18" catch-up, else VOD. */
    private JsonObject searchByType(EpgServer s, EpgServer.Request r, String fallback) {
        String type = r.param("contenttype", fallback);
        if ("2".equals(type)) {
            return (JsonObject) LibraryApi.searchChannels(s, r);
        }
        return (JsonObject) ("18".equals(type) ? searchPrevue(s, r) : searchVod(s, r));
    }

    /** Catch-up programmes of the last days whose name holds the keyword. */
    private Object searchPrevue(EpgServer s, EpgServer.Request r) {
        String keyword = r.param("condition", r.param("keywords", ""));
        List<JsonObject> found = new ArrayList<JsonObject>();
        LocalDateTime now = LocalDateTime.now();
        synchronized (s.data()) {
            for (JsonElement e : s.list("channels")) {
                for (int back = 2; back >= 0; back--) {
                    for (JsonObject p : prevuesOf(s, e.getAsJsonObject(), now.toLocalDate().minusDays(back))) {
                        if (matches(p, keyword, "prevuename") && LocalDateTime.parse(str(p, "begintime"), DOT_TIME).isBefore(now)) {
                            p.addProperty("contentname", str(p, "prevuename"));
                            p.addProperty("contenttype", "18");
                            p.addProperty("starttime", str(p, "begintime"));
                            found.add(p);
                        }
                    }
                }
            }
        }
        return page(r, found);
    }

    private Object hotList(EpgServer s) {
        JsonArray items = new JsonArray();
        synchronized (s.data()) {
            for (JsonObject v : allVods(s)) {
                items.add(str(v, "programname")); // the search page reads plain words
            }
        }
        return EpgServer.answer("0", "", "totalcount", items.size(), "itemlist", items);
    }

    private Object hintList(EpgServer s, EpgServer.Request r) {
        String keyword = r.param("condition", "");
        JsonArray items = new JsonArray();
        JsonArray codes = new JsonArray();
        JsonArray types = new JsonArray();
        synchronized (s.data()) {
            for (JsonObject v : allVods(s)) {
                if (matches(v, keyword, "programname")) {
                    items.add(str(v, "programname"));
                    codes.add(v.has("seriesprogramcode") ? str(v, "seriesprogramcode") : str(v, "programcode"));
                    types.add("1");
                }
            }
        }
        // Parallel columns, as the search pages read them.
        return EpgServer.answer("0", "", "totalcount", items.size(), "contentname", items, "itemlist", codes,
                "wordtype", types, "toppick", new JsonArray(), "totalgroups", new JsonArray(), "bytitle", items,
                "byactor", new JsonArray(), "bydirector", new JsonArray());
    }

    /** Programmes "users who watched this also watched": the others of the same column first. */
    private Object rankList(EpgServer s, EpgServer.Request r) {
        String code = r.param("programcode", r.param("contentcode", ""));
        JsonArray info = new JsonArray();
        synchronized (s.data()) {
            JsonObject self = findVod(s, code);
            String column = self == null ? "" : str(self, "columncode");
            List<JsonObject> others = new ArrayList<JsonObject>();
            for (JsonObject v : allVods(s)) {
                JsonObject o = vodOut(v);
                if (code.equals(str(o, "programcode"))) {
                    continue;
                }
                if (column.equals(str(v, "columncode"))) {
                    info.add(o);
                } else {
                    others.add(o);
                }
            }
            for (JsonObject o : others) {
                info.add(o);
            }
        }
        return EpgServer.answer("0", "", "totalcount", info.size(), "programinfo", info);
    }

    // ---- helpers ----

    /** The products that hold a content, as [{productcode, productname, price}]. */
    static JsonArray productsOf(EpgServer s, String contentCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (inArray(p, "contentcodes", contentCode)) {
                JsonObject o = new JsonObject();
                o.addProperty("productcode", str(p, "productcode"));
                o.addProperty("productname", str(p, "productname"));
                o.addProperty("productdesc", str(p, "productdesc"));
                o.addProperty("price", str(p, "price"));
                o.addProperty("fee", str(p, "price"));
                o.addProperty("purchasetype", "0");
                o.addProperty("rentalunit", "month".equals(str(p, "cycle")) ? "3" : "1");
                o.addProperty("rentalterm", "1");
                o.addProperty("autocontinueoption", "1");
                out.add(o);
            }
        }
        return out;
    }

    static boolean inArray(JsonObject o, String field, String value) {
        if (!o.has(field) || !o.get(field).isJsonArray()) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(field)) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String first(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() && o.getAsJsonArray(field).size() > 0
                ? o.getAsJsonArray(field).get(0).getAsString() : "";
    }

    /** Codes of a list parameter ("a,b", "a|b" or "a;b"). */
    static List<String> codes(String text) {
        List<String> out = new ArrayList<String>();
        for (String part : text.split("[,|;]")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /**
     * Any /media/ path answers 64 KiB of the path's own bytes repeated, sent as video/mp4, so
     * players and downloads get bytes that are not decodable video, unlike a real media server
     * that streams the content itself.
     */
    private static byte[] media(String path) {
        byte[] body = new byte[64 * 1024];
        byte[] name = path.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (int i = 0; i < body.length; i++) {
            body[i] = name[i % name.length];
        }
        return body;
    }
}
