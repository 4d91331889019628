package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of the settings part: the data analysis server's hot tags (personalised tag
 * editor), the message server's message list (message centre), with per-user read marks, and
 * the app usage statistics report (hot info).
 */
class SettingsApi implements EpgServer.Api {
    @Override
    public void register(EpgServer s) {
        s.handle("/udas/rest/query/topntags", r -> hotTags(s, r));
        s.handle("/mes/querymsglist", r -> messages(s, r));
        s.handle("/mes/setmsgread", r -> setRead(s, r));
        s.handle("/web/*", r -> page(r.path()));
        s.handle("/iptvepg/{frame}/sdk_reporthotinfo.jsp", r -> hotInfo(s, r));
    }

    /** App usage statistics ("networkstat|time|info|1|net|foreground seconds"), kept in list "hotinfo". */
    private Object hotInfo(EpgServer s, EpgServer.Request r) {
        String info = r.param("hotinfo");
        if (info == null || info.isEmpty()) {
            return EpgServer.answer("1", "no hotinfo");
        }
        JsonObject report = new JsonObject();
        report.addProperty("hotinfo", info);
        report.addProperty("stattype", r.param("stattype", ""));
        synchronized (s.data()) {
            s.list("hotinfo").add(report);
        }
        return EpgServer.answer("0", "");
    }

    /** The in-app web pages (terms, FAQ, about, message pages): a plain page named after the file. */
    private static Object page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        return new EpgServer.Reply(200, "text/html; charset=utf-8", "<html><head><title>" + name
                + "</title></head><body><h1>" + name + "</h1><p>Page " + name + ".</p></body></html>");
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The first topn tags of "hometags"; message is JSON text, as the analysis server sends it. */
    private Object hotTags(EpgServer s, EpgServer.Request r) {
        int topn = 100;
        try {
            topn = Integer.parseInt(str(r.json(), "topn"));
        } catch (RuntimeException e) {
            // no or bad topn: the default
        }
        JsonArray result = new JsonArray();
        synchronized (s.data()) {
            for (JsonElement e : s.list("hometags")) {
                if (result.size() >= topn) {
                    break;
                }
                JsonObject tag = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("tagid", str(tag, "tagid"));
                o.addProperty("tagvalue", str(tag, "tagvalue"));
                o.addProperty("imgpath", str(tag, "imgpath"));
                o.addProperty("tagtype", str(tag, "tagtype"));
                result.add(o);
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("totalcount", result.size());
        message.add("result", result);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0000");
        answer.addProperty("message", message.toString());
        return answer;
    }

    /** The messages of data list "messages", each with read "1" once the user has opened it. */
    private Object messages(EpgServer s, EpgServer.Request r) {
        JsonObject user = r.user();
        if (user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            JsonArray read = user.has("readmsgs") ? user.getAsJsonArray("readmsgs") : new JsonArray();
            for (JsonElement e : s.list("messages")) {
                JsonObject msg = e.getAsJsonObject().deepCopy();
                msg.addProperty("read", read.contains(msg.get("msgid")) ? "1" : "0");
                data.add(msg);
            }
        }
        return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
    }

    private Object setRead(EpgServer s, EpgServer.Request r) {
        JsonObject user = r.user();
        if (user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        String msgid = r.param("msgid", "");
        synchronized (s.data()) {
            if (s.find("messages", "msgid", msgid) == null) {
                return EpgServer.answer("1", "no such message");
            }
            if (!user.has("readmsgs")) {
                user.add("readmsgs", new JsonArray());
            }
            JsonArray read = user.getAsJsonArray("readmsgs");
            com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(msgid);
            if (!read.contains(id)) {
                read.add(id);
            }
        }
        return EpgServer.answer("0", "");
    }
}
