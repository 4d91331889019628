package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in endpoints of the magazines and play lists part: the user data store (UPS get/setuserdata,
 * play lists as datatype 6), the magazine (PCT) server's magazine/tag/frame/poster calls, and the
 * play-list programmes' bookmark info (getvodinfobyprogramcode.jsp).
 */
class MagazinesApi implements EpgServer.Api {
    private int nextMagzId = 1000;

    @Override
    public void register(EpgServer s) {
        s.handle("/getuserdata", r -> {
            JsonObject body = r.json();
            JsonObject user = s.find("users", "userid", str(body, "usercode"));
            if (user == null) {
                return result(1);
            }
            synchronized (s.data()) {
                JsonObject store = user.getAsJsonObject("upsdata");
                String value = store == null || !store.has(str(body, "datatype")) ? "%5B%5D" : store.get(str(body, "datatype")).getAsString();
                JsonObject answer = result(0);
                answer.addProperty("datavalue", value);
                return answer;
            }
        });
        s.handle("/setuserdata", r -> {
            JsonObject body = r.json();
            JsonObject user = s.find("users", "userid", str(body, "usercode"));
            if (user == null || !body.has("datavalue")) {
                return result(1);
            }
            synchronized (s.data()) {
                JsonObject store = user.getAsJsonObject("upsdata");
                if (store == null) {
                    store = new JsonObject();
                    user.add("upsdata", store);
                }
                store.addProperty(str(body, "datatype"), str(body, "datavalue"));
            }
            return result(0);
        });
        s.handle("/iptvepg/datasource/getvodinfobyprogramcode.jsp", r -> {
            JsonArray codes = new JsonArray();
            JsonArray types = new JsonArray();
            JsonArray elapsed = new JsonArray();
            for (String code : r.param("programcode", "").split(",")) {
                JsonObject vod = s.find("vods", "programcode", code);
                if (vod != null) {
                    codes.add(code);
                    types.add("28");
                    elapsed.add(vod.has("elapsedtime") ? vod.get("elapsedtime").getAsString() : "0");
                }
            }
            return EpgServer.answer("0", "", "programcode", codes, "videotype", types, "elapsedtime", elapsed);
        });
        s.handle("/pct_interface/rest/magz/magazine/query/{userid}", r -> {
            JsonObject body = r.json();
            String isPublic = str(body, "ispublic");
            JsonArray out = new JsonArray();
            synchronized (s.data()) {
                for (JsonElement e : s.list("magazines")) {
                    JsonObject m = e.getAsJsonObject();
                    if (r.pathParam("userid").equals(str(m, "userid")) && (isPublic.isEmpty() || isPublic.equals(str(m, "ispublic")))) {
                        out.add(m);
                    }
                }
            }
            return pct(out);
        });
        // the magazine hall and the tag pages: public magazines, the recommended ones (isrecommend "1"),
        // of one tag (tagid, matched by the tag's name) or newest first (sorttype "1"), one page of pagesize
        s.handle("/pct_interface/rest/magz/magazine/query", r -> {
            JsonObject body = r.json();
            JsonObject tag = body.has("tagid") ? s.find("magztags", "tagid", str(body, "tagid")) : null;
            List<JsonElement> found = new ArrayList<>();
            synchronized (s.data()) {
                for (JsonElement e : s.list("magazines")) {
                    JsonObject m = e.getAsJsonObject();
                    boolean inTag = tag == null || ("," + str(m, "tagsname") + ",").contains("," + str(tag, "tagname") + ",");
                    if ("1".equals(str(m, "ispublic")) && inTag
                            && (!"1".equals(str(body, "isrecommend")) || "1".equals(str(m, "isrecommend")))) {
                        found.add(m);
                    }
                }
            }
            if ("1".equals(str(body, "sorttype"))) {
                Collections.reverse(found);
            }
            int size = body.has("pagesize") ? Integer.parseInt(str(body, "pagesize")) : found.size();
            int from = body.has("pageno") ? (Integer.parseInt(str(body, "pageno")) - 1) * size : 0;
            JsonArray out = new JsonArray();
            for (int i = from; i < found.size() && i < from + size; i++) {
                out.add(found.get(i));
            }
            // the hall's selected group (no isrecommend, sorttype or tagid) and its untagged newest-first group
            // (asked alike as its "latest" row, which reads {code, message}) read
            // {response:{bodyobj:{resultcode, resultbody}}}, each magazine with its author
            boolean selected = !body.has("isrecommend") && !body.has("sorttype") && !body.has("tagid");
            if (!selected && !("1".equals(str(body, "isrecommend")) && "1".equals(str(body, "sorttype")) && tag == null)) {
                return pct(out);
            }
            JsonArray hall = new JsonArray();
            for (JsonElement e : out) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("author", str(m, "username"));
                hall.add(m);
            }
            JsonObject result = new JsonObject();
            result.addProperty("resultcode", "0");
            result.add("resultbody", hall);
            JsonObject response = new JsonObject();
            response.add("bodyobj", result);
            JsonObject answer = selected ? new JsonObject() : pct(out);
            answer.add("response", response);
            return answer;
        });
        // a magazine's statistics for its author: the play count of each of its programmes
        s.handle("/iptvepg/{frame}/getmagazineinfo.jsp", r -> {
            JsonObject m = s.find("magazines", "magzid", r.param("mMagzid", ""));
            if (m == null || !str(m, "userid").equals(r.param("mUserid", ""))) {
                return EpgServer.answer("1", "no such magazine");
            }
            JsonArray codes = new JsonArray();
            JsonArray plays = new JsonArray();
            synchronized (s.data()) {
                for (String code : str(m, "magzcontent").split(",")) {
                    if (!code.isEmpty()) {
                        JsonObject played = s.find("hotranking", "code", code);
                        codes.add(code);
                        plays.add(played == null ? "0" : str(played, "playnum"));
                    }
                }
            }
            return EpgServer.answer("0", "", "programcode", codes, "playnum", plays);
        });
        s.handle("/pct_interface/rest/magz/magazine/update/*", r -> {
            JsonObject body = r.json();
            String id = body.has("magzid") ? str(body, "magzid") : r.path().substring(r.path().lastIndexOf('/') + 1);
            synchronized (s.data()) {
                JsonObject m = s.find("magazines", "magzid", id);
                if (m == null) {
                    return pctFail();
                }
                for (String key : body.keySet()) {
                    if (!"magzid".equals(key)) {
                        m.add(key, body.get(key));
                    }
                }
                return pct(m);
            }
        });
        s.handle("/pct_interface/rest/magz/magazine/delete/{magzid}", r -> {
            synchronized (s.data()) {
                JsonArray list = s.list("magazines");
                for (int i = 0; i < list.size(); i++) {
                    if (r.pathParam("magzid").equals(str(list.get(i).getAsJsonObject(), "magzid"))) {
                        list.remove(i);
                        return pct(new JsonObject());
                    }
                }
            }
            return pctFail();
        });
        s.handle("/pct_interface/rest/magz/magazine/add", r -> {
            JsonObject m = r.json();
            if (str(m, "magzname").isEmpty() || str(m, "userid").isEmpty()) {
                return pctFail();
            }
            synchronized (s.data()) {
                m.addProperty("magzid", "m" + (nextMagzId++));
                m.addProperty("status", "1");
                m.addProperty("tagsname", tagNames(s, str(m, "tagsid")));
                s.list("magazines").add(m);
            }
            JsonObject message = new JsonObject();
            message.addProperty("magzid", str(m, "magzid"));
            return pct(message);
        });
        s.handle("/pct_interface/rest/magz/magazine/get/{magzid}", r -> {
            JsonObject body = new JsonObject();
            synchronized (s.data()) {
                JsonObject m = s.find("magazines", "magzid", r.pathParam("magzid"));
                body.addProperty("resultcode", m == null ? "1" : "0");
                if (m != null) {
                    JsonObject result = new JsonObject();
                    result.addProperty("framecode", str(m, "framecode"));
                    result.addProperty("templatecode", str(m, "framecode"));
                    result.addProperty("posterurl", str(m, "posterurl"));
                    JsonArray contents = new JsonArray();
                    for (String code : str(m, "magzcontent").split(",")) {
                        JsonObject programme = s.find("vods", "programcode", code);
                        if (programme == null) {
                            programme = s.find("series", "seriesprogramcode", code);
                        }
                        if (programme != null) {
                            JsonObject content = new JsonObject();
                            content.addProperty("contentcode", code);
                            content.addProperty("contentname", str(programme, "programname"));
                            content.addProperty("contenturl", str(programme, "posterfile"));
                            contents.add(content);
                        }
                    }
                    result.add("contentlist", contents);
                    body.add("resultbody", result);
                }
            }
            JsonObject response = new JsonObject();
            response.add("bodyobj", body);
            JsonObject answer = new JsonObject();
            answer.add("response", response);
            return answer;
        });
        // the frame tags (tagtype "1") are asked alike by the template hall, which reads {code, message},
        // and by the magazine hall, which reads {response:{bodyobj:{resultcode, resultbody}}}: both are answered
        s.handle("/pct_interface/rest/magz/tag/query", r -> {
            String type = str(r.json(), "tagtype");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("magztags")) {
                if (type.isEmpty() || type.equals(str(e.getAsJsonObject(), "tagtype"))) {
                    out.add(e);
                }
            }
            JsonObject answer = pct(out);
            if ("1".equals(type)) {
                JsonObject body = new JsonObject();
                body.addProperty("resultcode", "0");
                body.add("resultbody", out);
                JsonObject response = new JsonObject();
                response.add("bodyobj", body);
                answer.add("response", response);
            }
            return answer;
        });
        s.handle("/pct_interface/rest/magz/frame/query", r -> pct(s.list("magzframes")));
        s.handle("/pct_interface/rest/magz/poster/upload", r -> {
            String name = str(r.json(), "filename");
            if (name.isEmpty() || str(r.json(), "content").isEmpty()) {
                return EpgServer.answer("1", "no picture");
            }
            return EpgServer.answer("0", "", "posterurl", "/magz/poster/" + name);
        });
    }

    /** The magazine hall's banners (sdk_gethomebanner.jsp, bannerposition 5): the recommended public magazines. */
    static JsonObject hallBanners(EpgServer s) {
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (JsonElement e : s.list("magazines")) {
                JsonObject m = e.getAsJsonObject();
                if ("1".equals(str(m, "ispublic")) && "1".equals(str(m, "isrecommend"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("contentid", str(m, "magzid"));
                    o.addProperty("title", str(m, "magzname"));
                    o.addProperty("pictureurl", str(m, "posterurl"));
                    o.addProperty("linktype", "1");
                    o.addProperty("linksource", str(m, "magzid"));
                    o.addProperty("sortorder", String.valueOf(data.size() + 1));
                    o.addProperty("type", "magazine");
                    o.addProperty("time", str(m, "updatetime"));
                    data.add(o);
                }
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    private static String tagNames(EpgServer s, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split("[|,]")) {
            JsonObject tag = s.find("magztags", "tagid", id);
            if (tag != null) {
                sb.append(sb.length() == 0 ? "" : ",").append(str(tag, "tagname"));
            }
        }
        return sb.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject result(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("resultcode", code);
        return o;
    }

    private static JsonObject pct(JsonElement message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        o.add("message", message);
        return o;
    }

    private static JsonObject pctFail() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0001");
        o.add("message", new JsonArray());
        return o;
    }
}
