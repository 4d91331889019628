package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in endpoints of the "Mine" pages: the set-top boxes bound to the account
 * (querybinduser.jsp, from the user's "binduserlist"), personal details (dochangeuserprofile.jsp,
 * /ottusermod: nickname, e-mail, mobile number), the account's terminals with their play state
 * (sdk_getterminaldevicelist.jsp, from the user's "terminals"), the prepaid balance
 * (sdk_getuserbalance.jsp) and recharge, which answers unpaid (no recharge is ever booked), and
 * the face service of the innovative service: account registration (at the app server's own
 * address) and the face check (/iptvappsvr/face/userfeatureoperate.jsp): the picture passes when its
 * SHA-1 equals the user's "facefeature".
 */
class MineApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        String home = "/iptvepg/{frame}/";
        s.handle(home + "querybinduser.jsp", r -> withUser(s, r, u -> {
            JsonArray stbs = new JsonArray();
            for (JsonElement e : SdkUserApi.arr(u, "binduserlist")) {
                stbs.add(str(e.getAsJsonObject(), "stbid"));
            }
            JsonArray parents = new JsonArray();
            if (u.has("parentid")) {
                parents.add(str(u, "parentid"));
            }
            return EpgServer.answer("0", "", "binduserlist", stbs, "parentidlist", parents);
        }));
        s.handle("/iptvepg/datasource/dochangeuserprofile.jsp", r -> withUser(s, r, u -> {
            String nickname = r.param("profile", "");
            u.addProperty("nickname", "####".equals(nickname) ? "" : nickname);
            return EpgServer.answer("0", "");
        }));
        s.handle("/ottusermod", r -> withUser(s, r, u -> {
            String[] fields = r.param("profile", "").split(";", -1);
            String[] names = {"email", "nickname", "mobileno"};
            for (int i = 0; i < names.length && i < fields.length; i++) {
                if (!fields[i].isEmpty() && !"####".equals(fields[i]) && !"%23%23%23%23".equals(fields[i])) {
                    u.addProperty(names[i], fields[i]);
                }
            }
            return EpgServer.answer("0", "", "ottuserid", str(u, "userid"));
        }));
        s.handle(home + "sdk_getterminaldevicelist.jsp", r -> withUser(s, r, u -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : SdkUserApi.arr(u, "terminals")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String f : new String[] {"deviceid", "devicename", "devicesystem", "devicetype", "bindtime", "playstatus"}) {
                    o.addProperty(f, str(t, f));
                }
                o.addProperty("binddeviceid", str(t, "deviceid"));
                data.add(o);
            }
            return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
        }));
        s.handle(home + "sdk_getuserbalance.jsp", r -> withUser(s, r, u -> EpgServer.answer("0", "",
                "balance", u.has("balance") ? str(u, "balance") : "0.00", "validitydate", str(u, "validitydate"))));
        s.handle(home + "sdk_dorecharge.jsp", r -> withUser(s, r, u ->
                EpgServer.answer("1", "recharge not paid: no payment service")));
        // the face service's account registration: FaceUtil.requestAuthInfo posts to the app server's
        // address itself (usercode, authinfo sealed with the portal's key, terminaltype); "1": taken
        s.handle("/", r -> {
            String user = r.param("usercode", "");
            if (user.isEmpty()) {
                return EpgServer.answer("404", "no handler");
            }
            synchronized (s.data()) {
                if (s.find("users", "userid", user) != null) {
                    return EpgServer.answer("1", "account exists");
                }
                JsonObject u = new JsonObject();
                u.addProperty("userid", user);
                u.addProperty("nickname", user);
                u.addProperty("authinfo", r.param("authinfo", ""));
                u.addProperty("terminaltype", r.param("terminaltype", ""));
                s.list("users").add(u);
            }
            return EpgServer.answer("0", "");
        });
        s.handle("/iptvappsvr/face/userfeatureoperate.jsp", r -> {
            String body = r.body();
            String user = part(body, "usercode");
            JsonObject u = s.find("users", "userid", user);
            if (u == null) {
                return EpgServer.answer("2", "no such user");
            }
            int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"picture\""));
            int end = body.lastIndexOf("\r\n--");
            String picture = start < 0 || end < start ? "" : body.substring(start + 4, end);
            String feature = str(u, "facefeature");
            return !feature.isEmpty() && feature.equals(sha1(picture)) ? EpgServer.answer("0", "check successful")
                    : EpgServer.answer("1", "face does not match");
        });
    }

    interface UserAnswer {
        Object answer(JsonObject user);
    }

    private static Object withUser(EpgServer s, EpgServer.Request r, UserAnswer answer) {
        JsonObject user = r.user();
        if (user == null) {
            // pages that send no session name the account instead (userid / ottuserid)
            user = s.find("users", "userid", r.param("userid", r.param("ottuserid", "")));
        }
        if (user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        synchronized (s.data()) {
            return answer.answer(user);
        }
    }

    /** The value of a simple multipart field. */
    private static String part(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return "";
        }
        int start = body.indexOf("\r\n\r\n", at) + 4;
        int end = body.indexOf("\r\n", start);
        return start < 4 || end < 0 ? "" : body.substring(start, end);
    }

    static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }
}
