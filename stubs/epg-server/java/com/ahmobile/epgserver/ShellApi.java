package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in start-up endpoints: the app version check, the APK download, and the account details
 * the session reads after login (nickname, bound accounts, mobile number).
 */
class ShellApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        s.handle("/iptvepg/datasource/checkversion.jsp", r -> checkVersion(s, r));
        // The body is only the UTF-8 text "APK " followed by the request path, not an Android
        // package, though the content type says package archive; a real APK is a ZIP archive, so
        // this download cannot be unpacked or installed as one.
        s.handle("/app/*", r -> new EpgServer.Reply(200, "application/vnd.android.package-archive",
                ("APK " + r.path()).getBytes(StandardCharsets.UTF_8)));
        s.handle("/iptvepg/datasource/getnickname.jsp", r -> {
            JsonObject user = account(s, r);
            if (user == null) {
                return EpgServer.answer("1", "no such user");
            }
            return EpgServer.answer("0", "", "nickname", str(user, "nickname"));
        });
        s.handle("/iptvepg/datasource/getbindinfo.jsp", r -> {
            JsonObject user = account(s, r);
            if (user == null) {
                return EpgServer.answer("1", "no such user");
            }
            return EpgServer.answer("0", "", "binduserlist", array(user, "binduserlist"), "parentidlist", array(user, "parentidlist"));
        });
        s.handle("/iptvepg/datasource/getmobileinfo.jsp", r -> {
            JsonObject user = account(s, r);
            if (user == null) {
                return EpgServer.answer("1", "no such user");
            }
            return EpgServer.answer("0", "", "mobile", str(user, "mobile"), "usercode", str(user, "userid"));
        });
    }

    /** Offers the version of the data when it is newer than the client's "versioncode". */
    private Object checkVersion(EpgServer s, EpgServer.Request r) {
        JsonObject version;
        synchronized (s.data()) {
            version = s.data().getAsJsonObject("appversion");
        }
        int client;
        try {
            client = Integer.parseInt(r.param("versioncode", "0"));
        } catch (NumberFormatException e) {
            client = 0;
        }
        // -Depgserver.appversioncode=N offers version N (named N.0) instead of the data's (a start walk's update)
        Integer offered = Integer.getInteger("epgserver.appversioncode");
        if (version == null || (offered != null ? offered : version.get("versioncode").getAsInt()) <= client) {
            return EpgServer.answer("0", "", "updatetype", "0");
        }
        String name = offered != null ? offered + ".0" : str(version, "versionname");
        // -Depgserver.updatetype=T: 1 optional, 2 forced, 3 silent
        String type = System.getProperty("epgserver.updatetype", str(version, "updatetype"));
        return EpgServer.answer("0", "", "updatetype", type, "versionname", name,
                "description", str(version, "description"), "downloadurl", str(version, "apk"));
    }

    /** The user named by "usercode", or the user of the session. */
    private static JsonObject account(EpgServer s, EpgServer.Request r) {
        String code = r.param("usercode", "");
        if (code.isEmpty() && r.session() != null) {
            code = r.session().userId;
        }
        synchronized (s.data()) {
            return s.find("users", "userid", code);
        }
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
