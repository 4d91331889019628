package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in user endpoints of the video SDK's managers ({home} = /iptvepg/{frame}/): profiles,
 * favourites, bookmarks, locks, orders and authorisation (purchases answer unpaid), per-profile
 * data, user properties and switches, terminals, nPVR and cloud DVR (XML answers), and the IMP
 * registration paths (/ottuserregister, /ottusersmscode, /ottuserbind). What users change is kept
 * in the live data of their user object. Comments live under /community/ (and {home}).
 */
class SdkUserApi implements EpgServer.Api {

    static final String NOT_LOGGED_IN = "2";

    interface UserHandler {
        Object answer(JsonObject user, EpgServer.Request r);
    }

    @Override
    public void register(EpgServer s) {
        String home = "/iptvepg/{frame}/";
        user(s, home + "sdk_getprofilelist.jsp", (u, r) -> profileList(u));
        user(s, home + "sdk_getprofileinfo.jsp", (u, r) -> profileInfo(u, r));
        user(s, home + "sdk_getprofileinitdata.jsp", (u, r) -> EpgServer.answer("0", "",
                "teamlist", s.list("teams"), "profilerolelist", s.list("profileroles"), "highlightlist", str(s.data(), "highlightlist")));
        user(s, home + "sdk_addprofile.jsp", (u, r) -> addProfile(u, r));
        user(s, home + "sdk_modifyprofile.jsp", (u, r) -> modifyProfile(u, r));
        user(s, home + "sdk_delprofile.jsp", (u, r) -> delProfile(u, r));
        user(s, home + "sdk_checkprofilepwd.jsp", (u, r) -> {
            JsonObject p = profile(u, r.param("profilecode", ""));
            if (p == null) {
                return EpgServer.answer("1", "no such profile");
            }
            return str(p, "password").equals(r.param("pwd", "")) ? EpgServer.answer("0", "")
                    : EpgServer.answer("1", "wrong password");
        });
        user(s, home + "sdk_addfavorite.jsp", (u, r) -> addMark(s, u, r, "favorites"));
        user(s, home + "sdk_delfavorite.jsp", (u, r) -> delMarks(u, r, "favorites"));
        user(s, home + "sdk_getuserfavoritelist.jsp", (u, r) -> markList(s, u, r, "favorites", "favoritetype"));
        user(s, home + "sdk_addbookmark.jsp", (u, r) -> addMark(s, u, r, "bookmarks"));
        user(s, home + "sdk_delbookmark.jsp", (u, r) -> delMarks(u, r, "bookmarks"));
        user(s, home + "sdk_getuserbookmarklist.jsp", (u, r) -> markList(s, u, r, "bookmarks", "bookmarktypes"));
        user(s, home + "sdk_addlock.jsp", (u, r) -> addMark(s, u, r, "locks"));
        user(s, home + "sdk_dellock.jsp", (u, r) -> delMarks(u, r, "locks"));
        user(s, home + "sdk_dosubscribe.jsp", (u, r) -> subscribe(u, r));
        user(s, home + "sdk_getuserorderlist.jsp", (u, r) -> SdkContentApi.page(r, orders(s, u, r)));
        user(s, home + "sdk_getuserproductlist.jsp", (u, r) -> SdkContentApi.page(r, products(s, u)));
        user(s, home + "sdk_getprodcontentlist.jsp", (u, r) -> productContents(s, r));
        user(s, home + "sdk_getsubscribechannel.jsp", (u, r) -> subscribedChannels(s, u, r));
        user(s, home + "sdk_doauth.jsp", (u, r) -> auth(s, u, r));
        user(s, home + "sdk_dofeatureauthandorderlist.jsp", (u, r) -> featureAuth(s, r));
        user(s, home + "sdk_getuserdata.jsp", (u, r) -> EpgServer.answer("0", "", "datavalue",
                userData(str(obj(u, "userdata"), r.param("profilecode", profileOf(r)) + "/" + r.param("datatype", "")))));
        user(s, home + "sdk_setuserdata.jsp", (u, r) -> {
            obj(u, "userdata").addProperty(r.param("profilecode", profileOf(r)) + "/" + r.param("datatype", ""), r.param("datavalue", ""));
            return EpgServer.answer("0", "");
        });
        user(s, home + "sdk_getuserproperties.jsp", (u, r) -> EpgServer.answer("0", "",
                "limitlevel", limitLevel(u, r), "limitpwd", str(u, "limitpwd"), "orderpwd", str(u, "orderpwd"),
                "switchvalue", str(obj(u, "switches"), "5"), "teamid", str(u, "teamid")));
        user(s, home + "sdk_changeuserswitch.jsp", (u, r) -> {
            obj(u, "switches").addProperty(r.param("switchtype", ""), r.param("switchvalue", ""));
            return EpgServer.answer("0", "");
        });
        user(s, home + "sdk_clearuserdata.jsp", (u, r) -> {
            u.add("favorites", new JsonArray());
            u.add("bookmarks", new JsonArray());
            u.add("userdata", new JsonObject());
            return EpgServer.answer("0", "");
        });
        user(s, home + "sdk_setuserlanguage.jsp", (u, r) -> setField(u, "languagetype", r.param("languagetype", "")));
        user(s, home + "sdk_setusermediaservices.jsp", (u, r) -> setField(u, "mediaservices", r.param("mediaservices", "")));
        user(s, home + "sdk_changepassword.jsp", (u, r) -> {
            // passwordtype "order": the purchase PIN (orderpwd), else the login password.
            String field = "order".equals(r.param("passwordtype", "")) ? "orderpwd" : "password";
            if (!str(u, field).equals(r.param("oldpassword", ""))) {
                return EpgServer.answer("1", "wrong password");
            }
            return setField(u, field, r.param("newpassword", ""));
        });
        user(s, home + "sdk_getuserdetailcommon.jsp", (u, r) -> EpgServer.answer("0", "",
                "bossuercode", str(u, "userid"), "usercode", str(u, "userid"), "nickname", str(u, "nickname"),
                "mobileno", str(u, "mobileno"), "email", str(u, "email")));
        user(s, home + "sdk_bindterminaldevice.jsp", (u, r) -> {
            JsonArray terminals = arr(u, "terminals");
            if (find(terminals, "deviceid", r.param("deviceid", "")) == null) {
                JsonObject t = new JsonObject();
                t.addProperty("deviceid", r.param("deviceid", ""));
                t.addProperty("devicename", r.param("devicename", ""));
                terminals.add(t);
            }
            return EpgServer.answer("0", "");
        });
        user(s, home + "sdk_unbindterminaldevice.jsp", (u, r) ->
                remove(arr(u, "terminals"), "deviceid", r.param("deviceid", r.param("binddeviceid", ""))) ? EpgServer.answer("0", "")
                        : EpgServer.answer("1", "no such terminal"));
        user(s, home + "sdk_getusernpvrlist.jsp", (u, r) -> SdkContentApi.page(r, list(arr(u, "npvrs"))));
        user(s, home + "sdk_addnpvr.jsp", (u, r) -> {
            String code = r.param("prevuecode", "");
            JsonObject prevue = SdkContentApi.findPrevue(s, code);
            if (prevue == null) {
                return EpgServer.answer("1", "no such programme");
            }
            if (find(arr(u, "npvrs"), "prevuecode", code) == null) {
                JsonObject rec = prevue.deepCopy();
                rec.addProperty("mediaservices", r.param("mediaservices", ""));
                arr(u, "npvrs").add(rec);
            }
            return EpgServer.answer("0", "");
        });
        user(s, home + "sdk_addschedule.jsp", (u, r) -> addSchedule(s, u, r));
        user(s, home + "sdk_getprevuestate.jsp", (u, r) -> prevueState(u, r));
        user(s, home + "sdk_queryepisodeschedule.jsp", (u, r) -> episodeSchedules(u, r));
        user(s, home + "sdk_queryrecorddetail.jsp", (u, r) -> recordDetail(u, r));
        user(s, home + "sdk_modschedule.jsp", (u, r) -> modSchedule(u, r));
        user(s, home + "sdk_delschedule.jsp", (u, r) -> delSchedule(u, r));
        s.handle("/ottusersmscode", r -> smsCode(s, r));
        s.handle("/ottuserregister", r -> registerUser(s, r));
        s.handle("/ottuserbind", r -> bindStb(s, r));
        for (String base : new String[] {"/community/", home}) {
            s.handle(base + "sdk_getcommentlist.jsp", r -> comments(s, r));
            s.handle(base + "sdk_getreplylist.jsp", r -> replies(s, r));
            s.handle(base + "sdk_addcomment.jsp", r -> addComment(s, r, false));
            s.handle(base + "sdk_addreply.jsp", r -> addComment(s, r, true));
            s.handle(base + "sdk_addpraise.jsp", r -> praise(s, r));
        }
        // The device list comes from one plain HTTP request here. Real UPnP devices are found by
        // SSDP multicast discovery and describe themselves in an XML device description.
        s.handle("/dlna/devices", r -> devices(s));
        s.handle("/dlna/action", r -> dlnaAction(s, r));
    }

    /** Registers a handler that needs a logged-in user; it runs holding the data's lock. */
    private static void user(EpgServer s, String path, UserHandler handler) {
        s.handle(path, r -> {
            JsonObject user = r.user();
            if (user == null) {
                return EpgServer.answer(NOT_LOGGED_IN, "not logged in");
            }
            synchronized (s.data()) {
                return handler.answer(user, r);
            }
        });
    }

    // ---- profiles ----

    /** A stored user data value: a JSON array or object as such (the app reads it so), else the text. */
    private static Object userData(String value) {
        String v = value.trim();
        if (v.isEmpty()) {
            return new JsonArray(); // nothing saved yet: an empty list, as the app's listeners parse it
        }
        if (v.startsWith("[") || v.startsWith("{")) {
            try {
                return EpgServer.gson().fromJson(v, JsonElement.class);
            } catch (RuntimeException e) {
                return value;
            }
        }
        return value;
    }

    /** The limit level of the session's profile (its rating; the main profile's before a profile login), else the user's. */
    private static String limitLevel(JsonObject user, EpgServer.Request r) {
        JsonObject p = profileOf(r).isEmpty() ? find(arr(user, "profiles"), "isadmin", "1") : profile(user, profileOf(r));
        return p != null && !str(p, "ratingid").isEmpty() ? str(p, "ratingid") : str(user, "limitlevel");
    }

    private static String profileOf(EpgServer.Request r) {
        EpgServer.Session session = r.session();
        return session == null || session.profileCode == null ? "" : session.profileCode;
    }

    private static JsonObject profile(JsonObject user, String code) {
        return find(arr(user, "profiles"), "profilecode", code);
    }

    private static JsonObject profileOut(JsonObject user, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("profilecode", str(p, "profilecode"));
        o.addProperty("nickname", str(p, "profilename"));
        o.addProperty("profilename", str(p, "profilename"));
        o.addProperty("photo", str(p, "posterfile"));
        o.addProperty("limitlevel", str(p, "ratingid"));
        o.addProperty("profileroleid", p.has("profileroleid") ? str(p, "profileroleid") : ("1".equals(str(p, "isadmin")) ? "0" : "2")); // "0": the master profile, as the app reads it
        o.addProperty("isadmin", str(p, "isadmin"));
        o.addProperty("haspassword", str(p, "password").isEmpty() ? "0" : "1");
        o.addProperty("teamid", p.has("teamid") ? str(p, "teamid") : str(user, "teamid"));
        for (String f : new String[] {"funcswitch", "terminalflags", "themeid", "duration", "timerange", "blocktitle"}) {
            o.addProperty(f, str(p, f));
        }
        o.add("highlight", EpgServer.gson().toJsonTree(userData(str(p, "highlight")))); // a list, as the app reads it
        return o;
    }

    private Object profileList(JsonObject user) {
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(user, "profiles")) {
            data.add(profileOut(user, e.getAsJsonObject()));
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    private Object profileInfo(JsonObject user, EpgServer.Request r) {
        String code = r.param("profilecode", "");
        JsonObject p = profile(user, code.isEmpty() ? profileOf(r) : code);
        if (p == null) {
            return EpgServer.answer("1", "no such profile");
        }
        JsonObject o = profileOut(user, p);
        o.addProperty("returncode", "0");
        o.addProperty("errormsg", "");
        return o;
    }

    /** Request fields of a profile and the data fields they are kept in. */
    private static final String[][] PROFILE_FIELDS = {{"nickname", "profilename"}, {"photo", "posterfile"},
            {"loginpwd", "password"}, {"limitlevel", "ratingid"}, {"profileroleid", "profileroleid"}, {"teamid", "teamid"},
            {"funcswitch", "funcswitch"}, {"terminalflags", "terminalflags"}, {"themeid", "themeid"},
            {"highlight", "highlight"}, {"duration", "duration"}, {"timerange", "timerange"}, {"blocktitle", "blocktitle"}};

    private static void copyProfileFields(JsonObject p, EpgServer.Request r) {
        Map<String, String> params = r.params();
        for (String[] f : PROFILE_FIELDS) {
            if (params.containsKey(f[0])) {
                p.addProperty(f[1], params.get(f[0]));
            }
        }
    }

    private Object addProfile(JsonObject user, EpgServer.Request r) {
        if (r.param("nickname", "").isEmpty()) {
            return EpgServer.answer("1", "no nickname");
        }
        JsonArray profiles = arr(user, "profiles");
        int n = profiles.size() + 1;
        while (profile(user, str(user, "userid") + "_p" + n) != null) {
            n++;
        }
        JsonObject p = new JsonObject();
        p.addProperty("profilecode", str(user, "userid") + "_p" + n);
        p.addProperty("isadmin", "0");
        p.addProperty("password", "");
        p.addProperty("ratingid", "31");
        p.addProperty("posterfile", "");
        copyProfileFields(p, r);
        profiles.add(p);
        return EpgServer.answer("0", "", "profilecode", str(p, "profilecode"));
    }

    private Object modifyProfile(JsonObject user, EpgServer.Request r) {
        JsonObject p = profile(user, r.param("profilecode", ""));
        if (p == null) {
            return EpgServer.answer("1", "no such profile");
        }
        copyProfileFields(p, r);
        return EpgServer.answer("0", "");
    }

    private Object delProfile(JsonObject user, EpgServer.Request r) {
        JsonObject p = profile(user, r.param("profilecode", ""));
        if (p == null) {
            return EpgServer.answer("1", "no such profile");
        }
        if ("1".equals(str(p, "isadmin"))) {
            return EpgServer.answer("3", "the main profile cannot be deleted");
        }
        arr(user, "profiles").remove(p);
        return EpgServer.answer("0", "");
    }

    // ---- favourites, bookmarks, locks ----

    /** The content a code names as a VoD-like entry (VOD, series, episode or channel), or null. */
    static JsonObject contentOut(EpgServer s, String code) {
        JsonObject v = SdkContentApi.findVod(s, code);
        if (v != null) {
            return SdkContentApi.vodOut(v);
        }
        JsonObject[] episode = SdkContentApi.findEpisode(s, code);
        if (episode != null) {
            JsonObject o = SdkContentApi.vodOut(episode[0]);
            o.addProperty("programcode", code);
            o.addProperty("contentcode", code);
            o.addProperty("programname", str(episode[1], "programname"));
            o.addProperty("seriesprogramcode", str(episode[0], "seriesprogramcode"));
            o.addProperty("programtype", "10");
            return o;
        }
        JsonObject ch = s.find("channels", "channelcode", code);
        if (ch != null) {
            JsonObject o = new JsonObject();
            o.addProperty("programcode", code);
            o.addProperty("contentcode", code);
            o.addProperty("channelcode", code);
            o.addProperty("programname", str(ch, "channelname"));
            o.addProperty("channelname", str(ch, "channelname"));
            o.addProperty("programtype", "2");
            JsonArray columns = arr(ch, "columncodes");
            o.addProperty("columncode", columns.size() == 0 ? "" : columns.get(0).getAsString());
            o.addProperty("ratingid", str(ch, "ratingid"));
            o.addProperty("posterfilelist", str(ch, "posterfile"));
            return o;
        }
        return null;
    }

    /** Adds (or updates) the user's mark on a content: favourite, bookmark (breakpoint) or lock. */
    private Object addMark(EpgServer s, JsonObject user, EpgServer.Request r, String listName) {
        String code = r.param("contentcode", r.param("programcode", r.param("channelcode", "")));
        if (code.isEmpty()) {
            return EpgServer.answer("1", "no content");
        }
        JsonArray marks = arr(user, listName);
        JsonObject mark = find(marks, "contentcode", code);
        if (mark == null) {
            mark = new JsonObject();
            mark.addProperty("contentcode", code);
            marks.add(mark);
        }
        for (Map.Entry<String, String> p : r.params().entrySet()) {
            if (!p.getKey().equals("jsessionid") && !p.getKey().equals("usertoken")) {
                mark.addProperty(p.getKey(), p.getValue());
            }
        }
        mark.addProperty("contentcode", code);
        mark.addProperty("profilecode", profileOf(r));
        mark.addProperty("savetime", LocalDateTime.now().format(SdkContentApi.DOT_TIME));
        return EpgServer.answer("0", "");
    }

    private Object delMarks(JsonObject user, EpgServer.Request r, String listName) {
        List<String> codes = SdkContentApi.codes(r.param("contentcodes",
                r.param("contentcode", r.param("programcode", r.param("channelcode", "")))));
        boolean removed = false;
        for (String code : codes) {
            removed |= remove(arr(user, listName), "contentcode", code);
        }
        return removed ? EpgServer.answer("0", "") : EpgServer.answer("1", "not found");
    }

    private Object markList(EpgServer s, JsonObject user, EpgServer.Request r, String listName, String typeParam) {
        List<String> types = SdkContentApi.codes(r.param(typeParam, ""));
        String typeField = "favorites".equals(listName) ? "favoritetype" : "bookmarktype";
        List<JsonObject> found = new ArrayList<JsonObject>();
        JsonArray marks = arr(user, listName);
        // Newest first.
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject mark = marks.get(i).getAsJsonObject();
            if (!types.isEmpty() && !types.contains(str(mark, typeField))) {
                continue;
            }
            JsonObject o = contentOut(s, str(mark, "contentcode"));
            if (o == null) {
                o = new JsonObject();
            }
            for (Map.Entry<String, JsonElement> f : mark.entrySet()) {
                o.add(f.getKey(), f.getValue());
            }
            found.add(o);
        }
        return SdkContentApi.page(r, found);
    }

    static boolean isFavourite(EpgServer s, EpgServer.Request r, String code) {
        JsonObject user = r == null ? null : r.user();
        return user != null && find(arr(user, "favorites"), "contentcode", code) != null;
    }

    static boolean isLocked(EpgServer s, EpgServer.Request r, String code) {
        JsonObject user = r == null ? null : r.user();
        return user != null && find(arr(user, "locks"), "contentcode", code) != null;
    }

    /** The bookmarked position (seconds) of a content for the request's user, or "0". */
    static String breakpointOf(EpgServer s, EpgServer.Request r, String code) {
        JsonObject user = r == null ? null : r.user();
        JsonObject mark = user == null ? null : find(arr(user, "bookmarks"), "contentcode", code);
        return mark == null || str(mark, "breakpoint").isEmpty() ? "0" : str(mark, "breakpoint");
    }

    // ---- orders and authorisation ----

    /** Orders and cancellations: a cancel removes the order; a new order is not paid. */
    private Object subscribe(JsonObject user, EpgServer.Request r) {
        String product = r.param("productcode", "");
        if ("2".equals(r.param("actiontype", ""))) {
            if (remove(arr(user, "orders"), "productcode", product)) {
                return EpgServer.answer("0", "");
            }
            return EpgServer.answer("1", "no such order");
        }
        // a product paid by phone bill: the SDK's "pay first" answer (4002 + 4), paid in the app's phone-bill dialog
        if ("phone".equals(str(EpgServer.current().find("products", "productcode", product), "paytype"))) {
            return EpgServer.answer("4006", "pay by phone bill first");
        }
        return EpgServer.answer("9", "order not paid");
    }

    private static boolean ordered(JsonObject user, String productCode) {
        return find(arr(user, "orders"), "productcode", productCode) != null;
    }

    private List<JsonObject> orders(EpgServer s, JsonObject user, EpgServer.Request r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : arr(user, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("contenttype") && !r.param("contenttype", "").isEmpty()
                    && !r.param("contenttype", "").equals(str(order, "contenttype"))) {
                continue;
            }
            JsonObject product = s.find("products", "productcode", str(order, "productcode"));
            JsonObject o = productOut(product == null ? order : product, true);
            for (Map.Entry<String, JsonElement> f : order.entrySet()) {
                o.add(f.getKey(), f.getValue());
            }
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> products(EpgServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            out.add(productOut(p, ordered(user, str(p, "productcode"))));
        }
        return out;
    }

    private static JsonObject productOut(JsonObject p, boolean subscribed) {
        JsonObject o = new JsonObject();
        o.addProperty("productcode", str(p, "productcode"));
        o.addProperty("productname", str(p, "productname"));
        o.addProperty("contentname", str(p, "productname"));
        o.addProperty("price", str(p, "price"));
        o.addProperty("feecost", str(p, "price"));
        o.addProperty("cycunit", "month".equals(str(p, "cycle")) ? "3" : "1");
        o.addProperty("cycparam", "1");
        o.addProperty("producttype", "0");
        o.addProperty("iscontinue", "1");
        o.addProperty("epgorder", "1");
        o.addProperty("issubscribe", subscribed ? "1" : "0");
        o.addProperty("status", subscribed ? "1" : "0");
        o.addProperty("detaildesc", str(p, "productname"));
        o.addProperty("posterfilelist", str(p, "posterfile"));
        return o;
    }

    private Object productContents(EpgServer s, EpgServer.Request r) {
        JsonObject product = s.find("products", "productcode", r.param("productcode", ""));
        if (product == null) {
            return EpgServer.answer("1", "no such product");
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : arr(product, "contentcodes")) {
            JsonObject o = contentOut(s, e.getAsString());
            if (o != null) {
                found.add(o);
            }
        }
        // The app reads a list of pages, each with its data[].
        JsonArray pages = new JsonArray();
        pages.add(SdkContentApi.page(r, found));
        return pages;
    }

    private Object subscribedChannels(EpgServer s, JsonObject user, EpgServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.list("channels")) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray products = SdkContentApi.productsOf(s, str(ch, "channelcode"));
            for (JsonElement p : products) {
                if (ordered(user, str(p.getAsJsonObject(), "productcode"))) {
                    data.add(SdkContentApi.channelOut(s, r, ch, ""));
                    break;
                }
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    /**
     * Play authorisation: a content no product holds is free; else the user must have ordered one
     * of its products, or gets them listed.
     */
    private Object auth(EpgServer s, JsonObject user, EpgServer.Request r) {
        String code = r.param("contentcode", "");
        JsonObject prevue = SdkContentApi.findPrevue(s, code);
        if (prevue != null) {
            code = str(prevue, "channelcode");
        }
        JsonObject[] episode = SdkContentApi.findEpisode(s, code);
        if (episode != null) {
            code = str(episode[0], "seriesprogramcode");
        }
        JsonArray products = SdkContentApi.productsOf(s, code);
        if (products.size() == 0) {
            return EpgServer.answer("0", "");
        }
        for (JsonElement p : products) {
            if (ordered(user, str(p.getAsJsonObject(), "productcode"))) {
                return EpgServer.answer("0", "", "productcode", str(p.getAsJsonObject(), "productcode"));
            }
        }
        return EpgServer.answer("1", "not ordered", "productlist", products);
    }

    /** A feature's value ("features" of the data, e.g. mixplayback = terminals at once). */
    private Object featureAuth(EpgServer s, EpgServer.Request r) {
        JsonObject features = s.data().has("features") ? s.data().getAsJsonObject("features") : new JsonObject();
        String code = r.param("featurecode", "");
        if (!features.has(code)) {
            return EpgServer.answer("1", "feature not ordered");
        }
        JsonObject info = new JsonObject();
        info.addProperty("featurecode", code);
        info.addProperty("featurevalue", str(features, code));
        JsonObject data = new JsonObject();
        data.add("productinfo", info);
        return EpgServer.answer("0", "", "data", data);
    }

    // ---- cloud DVR (XML answers) ----

    private Object addSchedule(EpgServer s, JsonObject user, EpgServer.Request r) {
        JsonObject prevue = SdkContentApi.findPrevue(s, r.param("prevuecode", r.param("prevueid", "")));
        if (prevue == null) {
            return EpgServer.answer("1", "no such programme");
        }
        JsonArray schedules = arr(user, "schedules");
        JsonObject existing = find(schedules, "prevuecode", str(prevue, "prevuecode"));
        if (existing != null) {
            return EpgServer.answer("70200510", "already scheduled", "scheduleid", str(existing, "scheduleid"));
        }
        JsonObject schedule = new JsonObject();
        int id = 1;
        while (find(schedules, "scheduleid", "sch" + id) != null) {
            id++;
        }
        schedule.addProperty("scheduleid", "sch" + id);
        schedule.addProperty("prevuecode", str(prevue, "prevuecode"));
        schedule.addProperty("prevuename", str(prevue, "prevuename"));
        schedule.addProperty("channelcode", str(prevue, "channelcode"));
        schedule.addProperty("begintime", str(prevue, "begintime"));
        schedule.addProperty("endtime", str(prevue, "endtime"));
        schedule.addProperty("seriesid", r.param("seriesid", ""));
        schedule.addProperty("status", "0");
        schedules.add(schedule);
        return EpgServer.answer("0", "", "scheduleid", str(schedule, "scheduleid"), "mac", r.param("mac", ""),
                "recordstarttime", str(prevue, "begintime"));
    }

    private static String xml(String root, String code, String msg, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + "><returncode>" + code + "</returncode><description>"
                + esc(msg) + "</description>" + body + "</" + root + ">";
    }

    private static String xmlFields(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            if (f.getValue().isJsonPrimitive()) {
                sb.append('<').append(f.getKey()).append('>').append(esc(f.getValue().getAsString()))
                        .append("</").append(f.getKey()).append('>');
            }
        }
        return sb.toString();
    }

    private static String xmlList(String outer, String inner, List<JsonObject> items) {
        StringBuilder sb = new StringBuilder("<totalnum>" + items.size() + "</totalnum><" + outer + ">");
        for (JsonObject o : items) {
            sb.append('<').append(inner).append('>').append(xmlFields(o)).append("</").append(inner).append('>');
        }
        return sb.append("</").append(outer).append('>').toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static EpgServer.Reply xmlReply(String body) {
        return new EpgServer.Reply(200, "text/xml; charset=UTF-8", body);
    }

    /** The record state of programmes ("prevuecodes"): the schedules the user has on them. */
    private Object prevueState(JsonObject user, EpgServer.Request r) {
        List<String> codes = SdkContentApi.codes(r.param("prevuecodes", r.param("prevuecode", "")));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : arr(user, "schedules")) {
            JsonObject sch = e.getAsJsonObject();
            if (codes.isEmpty() || codes.contains(str(sch, "prevuecode"))) {
                found.add(sch);
            }
        }
        return xmlReply(xml("prevuestatequeryrsp", "0", "", xmlList("scheduleinfos", "scheduleinfo", found)));
    }

    private Object episodeSchedules(JsonObject user, EpgServer.Request r) {
        String series = r.param("seriesid", "");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : arr(user, "schedules")) {
            JsonObject sch = e.getAsJsonObject();
            if (series.isEmpty() || series.equals(str(sch, "seriesid"))) {
                found.add(sch);
            }
        }
        return xmlReply(xml("episodeschedulequeryrsp", "0", "", xmlList("episodeinfos", "episodeinfo", found)));
    }

    private Object recordDetail(JsonObject user, EpgServer.Request r) {
        JsonObject sch = find(arr(user, "schedules"), "scheduleid", r.param("scheduleid", ""));
        if (sch == null) {
            return xmlReply(xml("recorddetailqueryrsp", "1", "no such recording", ""));
        }
        return xmlReply(xml("recorddetailqueryrsp", "0", "", xmlFields(sch)));
    }

    private Object modSchedule(JsonObject user, EpgServer.Request r) {
        JsonObject sch = find(arr(user, "schedules"), "scheduleid", r.param("scheduleid", ""));
        if (sch == null) {
            return xmlReply(xml("recordmodrsp", "1", "no such schedule", ""));
        }
        for (Map.Entry<String, String> p : r.params().entrySet()) {
            if (!"scheduleid".equals(p.getKey()) && !p.getKey().equals("jsessionid")) {
                sch.addProperty(p.getKey(), p.getValue());
            }
        }
        return xmlReply(xml("recordmodrsp", "0", "", ""));
    }

    private Object delSchedule(JsonObject user, EpgServer.Request r) {
        boolean removed = false;
        for (String id : SdkContentApi.codes(r.param("scheduleid", r.param("scheduleids", "")))) {
            removed |= remove(arr(user, "schedules"), "scheduleid", id);
        }
        return xmlReply(xml("scheduledelrsp", removed ? "0" : "1", removed ? "" : "no such schedule", ""));
    }

    // ---- IMP: SMS codes, registration, set-top box binding ----

    /** Makes a code for the phone number; the stand-in keeps it in "smscodes" instead of sending it. */
    private Object smsCode(EpgServer s, EpgServer.Request r) {
        String phone = r.param("phonenumber", "");
        if (phone.isEmpty()) {
            return EpgServer.answer("1", "no phone number");
        }
        synchronized (s.data()) {
            JsonArray codes = s.list("smscodes");
            remove(codes, "phonenumber", phone);
            JsonObject o = new JsonObject();
            o.addProperty("phonenumber", phone);
            // the stand-in SMS gateway: the data file's "smstestcode" when it sets one (walks from the start type it)
            String test = str(s.data(), "smstestcode");
            o.addProperty("code", !test.isEmpty() ? test
                    : String.format("%06d", Math.abs((phone + System.nanoTime()).hashCode()) % 1000000));
            codes.add(o);
        }
        return EpgServer.answer("0", "");
    }

    private Object registerUser(EpgServer s, EpgServer.Request r) {
        String userId = r.param("userid", r.param("phonenumber", ""));
        if (userId.isEmpty() || r.param("password", "").isEmpty()) {
            return EpgServer.answer("1", "user id and password needed");
        }
        synchronized (s.data()) {
            if (s.find("users", "userid", userId) != null) {
                return EpgServer.answer("3", "user exists");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userid", userId);
            user.addProperty("password", r.param("password", ""));
            user.addProperty("nickname", r.param("customername", userId));
            user.addProperty("email", r.param("email", ""));
            user.addProperty("teamid", "team1");
            JsonArray profiles = new JsonArray();
            JsonObject p = new JsonObject();
            p.addProperty("profilecode", userId + "_p1");
            p.addProperty("profilename", r.param("customername", userId));
            p.addProperty("password", "");
            p.addProperty("ratingid", "31");
            p.addProperty("isadmin", "1");
            p.addProperty("posterfile", "");
            profiles.add(p);
            user.add("profiles", profiles);
            s.list("users").add(user);
        }
        return EpgServer.answer("0", "");
    }

    /** Binds ("1") or unbinds ("0") a set-top box to the session's user. */
    private Object bindStb(EpgServer s, EpgServer.Request r) {
        JsonObject user = r.user();
        if (user == null) {
            return EpgServer.answer("74144052", "user does not exist");
        }
        String stb = r.param("stbid", "");
        synchronized (s.data()) {
            JsonArray stbs = arr(user, "binduserlist");
            if ("0".equals(r.param("bindtype", "1"))) {
                return remove(stbs, "stbid", stb) ? EpgServer.answer("0", "") : EpgServer.answer("1", "not bound");
            }
            if (find(stbs, "stbid", stb) == null) {
                if (stbs.size() >= 5) {
                    return EpgServer.answer("74144053", "too many boxes");
                }
                JsonObject o = new JsonObject();
                o.addProperty("stbid", stb);
                stbs.add(o);
            }
        }
        return EpgServer.answer("0", "");
    }

    // ---- community ----

    private Object comments(EpgServer s, EpgServer.Request r) {
        String content = r.param("contentid", "");
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            JsonArray all = s.list("comments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (content.equals(str(c, "contentid")) && str(c, "ownerid").isEmpty()) {
                    JsonObject o = c.deepCopy();
                    JsonArray replies = new JsonArray();
                    for (JsonElement e : all) {
                        if (str(c, "commentid").equals(str(e.getAsJsonObject(), "ownerid"))) {
                            replies.add(e.getAsJsonObject());
                        }
                    }
                    o.addProperty("totalreply", String.valueOf(replies.size()));
                    o.add("listreply", replies);
                    found.add(o);
                }
            }
        }
        return SdkContentApi.page(r, found);
    }

    private Object replies(EpgServer s, EpgServer.Request r) {
        String owner = r.param("commentid", "");
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (s.data()) {
            for (JsonElement e : s.list("comments")) {
                if (owner.equals(str(e.getAsJsonObject(), "ownerid"))) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return SdkContentApi.page(r, found);
    }

    private Object addComment(EpgServer s, EpgServer.Request r, boolean reply) {
        String text = r.param("content", "");
        if (text.trim().isEmpty()) {
            return EpgServer.answer("1", "empty comment");
        }
        synchronized (s.data()) {
            JsonArray all = s.list("comments");
            if (reply && find(all, "commentid", r.param("commentid", "")) == null) {
                return EpgServer.answer("1", "no such comment");
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentid", "c" + (all.size() + 1));
            c.addProperty("contentid", r.param("contentid", ""));
            c.addProperty("ownerid", reply ? r.param("commentid", "") : "");
            c.addProperty("userid", r.param("userid", ""));
            c.addProperty("content", text);
            c.addProperty("createtime", LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            c.addProperty("totalpraise", "0");
            all.add(c);
            return EpgServer.answer("0", "", "commentid", str(c, "commentid"));
        }
    }

    private Object praise(EpgServer s, EpgServer.Request r) {
        synchronized (s.data()) {
            JsonObject c = find(s.list("comments"), "commentid", r.param("commentid", ""));
            if (c == null) {
                return EpgServer.answer("1", "no such comment");
            }
            int n = Integer.parseInt(str(c, "totalpraise").isEmpty() ? "0" : str(c, "totalpraise")) + 1;
            c.addProperty("totalpraise", String.valueOf(n));
            return EpgServer.answer("0", "", "totalpraise", String.valueOf(n));
        }
    }

    // ---- DLNA stand-in: the set-top boxes of the data ("stbdevices") and their state ----

    private Object devices(EpgServer s) {
        JsonArray out = new JsonArray();
        synchronized (s.data()) {
            for (JsonElement e : s.list("stbdevices")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("location", s.baseUrl() + "/dlna/action");
                out.add(d);
            }
        }
        JsonObject o = new JsonObject();
        o.add("devices", out);
        return o;
    }

    /** One action on a box: play a URI, key codes, transport state, config values. */
    private Object dlnaAction(EpgServer s, EpgServer.Request r) {
        // Actions arrive here as request parameters and are answered in JSON. UPnP AVTransport
        // actions are SOAP calls, answered in XML.
        synchronized (s.data()) {
            JsonObject d = find(s.list("stbdevices"), "udn", r.param("udn", ""));
            if (d == null) {
                return EpgServer.answer("701", "no such device");
            }
            JsonObject state = obj(d, "state");
            switch (r.param("action", "")) {
                case "SetAVTransportURI":
                    state.addProperty("uri", r.param("CurrentURI", ""));
                    // This stub marks the box PLAYING as soon as the URI is set. In UPnP
                    // AVTransport, SetAVTransportURI only loads the media, and playback starts
                    // with a separate Play action, which this switch does not handle and answers
                    // as an invalid action.
                    state.addProperty("CurrentTransportState", "PLAYING");
                    return EpgServer.answer("0", "");
                case "SendKeyCode":
                    arr(state, "keys").add(r.param("KeyCode", ""));
                    String playState = "4106".equals(r.param("KeyCode", "")) ? "PLAYING" // the box's play / pause / stop keys
                            : "4107".equals(r.param("KeyCode", "")) ? "PAUSED_PLAYBACK" : "4108".equals(r.param("KeyCode", "")) ? "STOPPED" : null;
                    if (playState != null) {
                        state.addProperty("CurrentTransportState", playState);
                    }
                    return EpgServer.answer("0", "");
                case "Seek":
                    // This stub stores Target as given and ignores Unit. A UPnP Seek carries Unit
                    // to say whether Target is a time, a counter or a track number.
                    state.addProperty("position", r.param("Target", ""));
                    return EpgServer.answer("0", "");
                case "SendVoiceTransformText":
                    arr(state, "texts").add(r.param("Text", ""));
                    if (Boolean.getBoolean("epgserver.log")) { // what the box's screen shows of the phone's voice input
                        System.out.println("EpgServer: box " + str(d, "friendlyname") + " voice " + r.param("Text", ""));
                    }
                    return EpgServer.answer("0", "");
                case "GetTransportInfo":
                    // This stub's answer has no CurrentSpeed, which a UPnP GetTransportInfo answer
                    // also carries.
                    return EpgServer.answer("0", "", "CurrentTransportState",
                            state.has("CurrentTransportState") ? str(state, "CurrentTransportState") : "STOPPED",
                            "CurrentTransportStatus", "OK");
                case "GetSTBConfig":
                    return EpgServer.answer("0", "", "KeyValue", str(obj(d, "config"), r.param("Key", "")));
                default:
                    return EpgServer.answer("401", "invalid action");
            }
        }
    }

    // ---- helpers ----

    private static Object setField(JsonObject o, String field, String value) {
        o.addProperty(field, value);
        return EpgServer.answer("0", "");
    }

    static JsonArray arr(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) {
            o.add(field, new JsonArray());
        }
        return o.getAsJsonArray(field);
    }

    static JsonObject obj(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonObject()) {
            o.add(field, new JsonObject());
        }
        return o.getAsJsonObject(field);
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        return EpgServer.find(array, field, value);
    }

    private static boolean remove(JsonArray array, String field, String value) {
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext();) {
            JsonElement e = it.next();
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String field) {
        return SdkContentApi.str(o, field);
    }
}
