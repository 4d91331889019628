package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in portal: account login, the portal properties, profile login and logout.
 */
class LoginApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        s.handle("/iptvepg/datasource/logincheck.jsp", r -> login(s, r));
        s.handle("/iptvepg/{frame}/portal.properties", r -> properties(s));
        s.handle("/iptvepg/datasource/profilelogin.jsp", r -> profileLogin(s, r));
        s.handle("/iptvepg/datasource/logout.jsp", r -> {
            EpgServer.Session session = r.session();
            if (session != null) {
                s.endSession(session.id);
            }
            return EpgServer.answer("0", "");
        });
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private Object login(EpgServer s, EpgServer.Request r) {
        String userId = r.param("UserID", "");
        JsonObject user = s.find("users", "userid", userId);
        if (user == null || !str(user, "password").equals(r.param("Password", ""))) {
            return EpgServer.answer("1", "wrong user or password");
        }
        EpgServer.Session session = s.newSession(userId);
        JsonObject info = new JsonObject();
        info.addProperty("UserID", userId);
        info.addProperty("TeamID", str(user, "teamid"));
        info.addProperty("NickName", str(user, "nickname"));
        info.addProperty("StypeUrl", s.baseUrl());
        info.addProperty("SerIpAddress", "127.0.0.1:" + s.port());
        info.addProperty("EPGDomain", s.baseUrl());
        return EpgServer.answer("0", "",
                "userid", userId,
                "usertoken", session.id,
                "jsessionid", session.id,
                "epgdomain", s.baseUrl(),
                "frame", str(s.data(), "frame"),
                "servertime", System.currentTimeMillis(),
                "userinfo", info);
    }

    private Object properties(EpgServer s) {
        StringBuilder sb = new StringBuilder();
        JsonObject props = s.data().getAsJsonObject("properties");
        if (props != null) {
            for (Map.Entry<String, JsonElement> e : props.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('\n');
            }
        }
        return new EpgServer.Reply(200, "text/plain", sb.toString());
    }

    private Object profileLogin(EpgServer s, EpgServer.Request r) {
        EpgServer.Session session = r.session();
        JsonObject user = r.user();
        if (session == null || user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        JsonArray profiles = user.getAsJsonArray("profiles");
        JsonObject profile = EpgServer.find(profiles, "profilecode", r.param("profilecode", ""));
        if (profile == null) {
            return EpgServer.answer("3", "no such profile");
        }
        String pwd = str(profile, "password");
        if (!pwd.isEmpty() && !pwd.equals(r.param("password", ""))) {
            return EpgServer.answer("1", "wrong profile password");
        }
        session.profileCode = str(profile, "profilecode");
        return EpgServer.answer("0", "", "profilecode", session.profileCode, "profilename", str(profile, "profilename"));
    }
}
