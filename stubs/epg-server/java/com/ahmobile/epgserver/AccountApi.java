package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in account endpoints of the login pages: phone + SMS code login (the code is one the server
 * handed out through /ottusersmscode and keeps in "smscodes"; no SMS is sent), the SSO token
 * exchange, the password reset, and the China Mobile SSO authentication server (/hysso/...) that
 * the SSO SDK's modes talk to. Phones belong to accounts through "phonebindings" (or an account
 * whose id is the phone number). The IMP server is this server, so IMP_Host_Port is set to its port.
 */
class AccountApi implements EpgServer.Api {
    static final String PLATFORM_KEY = "hysso-platform-key";

    @Override
    public void register(EpgServer s) {
        synchronized (s.data()) {
            JsonObject props = s.data().getAsJsonObject("properties");
            if (props != null && "0".equals(str(props, "IMP_Host_Port"))) {
                props.addProperty("IMP_Host_Port", String.valueOf(s.port()));
            }
        }
        s.handle("/iptvepg/datasource/getlogininfo.jsp", r -> codeLogin(s, r));
        s.handle("/iptvepg/datasource/smscodelogin.jsp", r -> codeLogin(s, r));
        s.handle("/iptvepg/datasource/ssotokenlogin.jsp", r -> tokenLogin(s, r));
        s.handle("/ottuserresetpwd", r -> resetPassword(s, r));
        s.handle("/hysso/auth", r -> ssoAuth(s, r, r.header("Authorization")));
        s.handle("/hysso/updateks", r -> ssoAuth(s, r, "UPD_KS"));
        s.handle("/hysso/smsconfig", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("resultcode", 103000);
            JsonObject cfg = settings(s);
            for (String k : new String[] {"config_sms", "config_sms_1", "config_sms_2", "config_sms_3"}) {
                o.addProperty(k, str(cfg, k));
            }
            return o;
        });
        s.handle("/hysso/smscode", r -> {
            String user = r.param("username", "");
            if (user.isEmpty()) {
                return sso(103101, "no user");
            }
            keepCode(s, "ssosmscodes", user);
            return sso(103000, "");
        });
    }

    // ------------------------------------------------------------ app logins

    /** Phone + SMS code: answers the account and its AES(communitykey) password. */
    private Object codeLogin(EpgServer s, EpgServer.Request r) throws Exception {
        String phone = r.param("phonenumber", "");
        String code = r.param("smscode", "");
        synchronized (s.data()) {
            if (!takeCode(s, "smscodes", phone, code)) {
                return EpgServer.answer("1", "wrong verification code");
            }
            JsonObject user = userOfPhone(s, phone);
            if (user == null) {
                return EpgServer.answer("2", "no account for this phone");
            }
            return credentials(s, user);
        }
    }

    private Object tokenLogin(EpgServer s, EpgServer.Request r) throws Exception {
        synchronized (s.data()) {
            JsonObject t = s.find("ssotokens", "token", r.param("token", ""));
            if (t == null) {
                return EpgServer.answer("1", "invalid token");
            }
            s.list("ssotokens").remove(t);
            JsonObject user = s.find("users", "userid", str(t, "userid"));
            return user == null ? EpgServer.answer("2", "no account") : credentials(s, user);
        }
    }

    private Object credentials(EpgServer s, JsonObject user) throws Exception {
        String key = str(settings(s), "communitykey");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
        String enc = Base64.getEncoder().encodeToString(cipher.doFinal(str(user, "password").getBytes(StandardCharsets.UTF_8)));
        return EpgServer.answer("0", "", "usercode", str(user, "userid"),
                "password", URLEncoder.encode(enc, "UTF-8"));
    }

    private Object resetPassword(EpgServer s, EpgServer.Request r) {
        String userId = r.param("userid", "");
        String password = r.param("password", "");
        if (password.length() < 6) {
            return EpgServer.answer("3", "password too short");
        }
        synchronized (s.data()) {
            JsonObject user = userOfPhone(s, userId);
            if (user == null) {
                user = s.find("users", "userid", userId);
            }
            if (user == null) {
                return EpgServer.answer("2", "no such account");
            }
            if (!takeCode(s, "smscodes", userId, r.param("smscode", ""))) {
                return EpgServer.answer("1", "wrong verification code");
            }
            user.addProperty("password", password);
        }
        return EpgServer.answer("0", "");
    }

    // ------------------------------------------------------------ SSO authentication server

    /**
     * One authentication of the SSO SDK. The proof (mac) is the digest of the mode's secret, the
     * server's nonce, the client's cnonce, btid and sqn; a token for the account is kept in
     * "ssotokens" for the portal's token login.
     */
    private Object ssoAuth(EpgServer s, EpgServer.Request r, String type) throws Exception {
        if (type == null) {
            return sso(103101, "no auth type");
        }
        String phone;
        String secret = "";
        String cnonce;
        String keyType = type;
        long sqn = 1;
        synchronized (s.data()) {
            switch (type) {
                case "WP_AUTH":
                case "WP_AUTH_BACKUP":
                case "WP":
                    phone = r.header("x-up-calling-line-id");
                    cnonce = decrypt(r.param("kek", ""));
                    keyType = "WP";
                    break;
                case "SUP": {
                    phone = r.param("username", "");
                    JsonObject user = userOfPhone(s, phone);
                    String password = decrypt(r.param("encpasswd", ""));
                    if (user == null || !str(user, "password").equals(password)) {
                        return sso(103103, "wrong user or password");
                    }
                    secret = digest(phone + ":idmp.example:" + password);
                    cnonce = decrypt(r.param("enccnonce", ""));
                    keyType = "UP";
                    break;
                }
                case "DUP": {
                    phone = r.param("username", "");
                    String code = r.param("verificationcode", "");
                    if (!takeCode(s, "ssosmscodes", phone, code)) {
                        return sso(103104, "wrong verification code");
                    }
                    secret = digest(phone + ":idmp.example:" + code);
                    cnonce = decrypt(r.param("enccnonce", ""));
                    break;
                }
                case "UPD_KS": {
                    JsonObject key = s.find("ssokeys", "btid", r.param("BTID", ""));
                    if (key == null) {
                        return sso(103105, "unknown key");
                    }
                    phone = str(key, "phone");
                    keyType = str(key, "authtype");
                    sqn = Long.parseLong(r.param("sqn", "0"));
                    cnonce = decrypt(r.param("enccnonce", ""));
                    if ("DUP".equals(keyType) || "UP".equals(keyType)) {
                        secret = digest((phone + ":idmp.example:").toLowerCase());
                    }
                    break;
                }
                case "HS_AUTH":
                case "HS": {
                    // the upstream data SMS carrying rand, handed on by the phone network ("ssoupsms": from, to, data)
                    cnonce = r.param("rand", "");
                    JsonObject sms = null;
                    for (JsonElement e : s.list("ssoupsms")) {
                        if (!cnonce.isEmpty() && str(e.getAsJsonObject(), "data").contains(cnonce)) {
                            sms = e.getAsJsonObject();
                        }
                    }
                    if (sms == null) {
                        return sso(103204, "no sms received");
                    }
                    s.list("ssoupsms").remove(sms);
                    phone = str(sms, "from");
                    keyType = "HS";
                    break;
                }
                default:
                    return sso(103101, "unknown auth type");
            }
            JsonObject user = userOfPhone(s, phone);
            if (phone == null || phone.isEmpty() || user == null) {
                return sso(103102, "no account for this line");
            }
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String btid = "btid-" + UUID.randomUUID().toString().substring(0, 8);
            String token = "tk-" + UUID.randomUUID().toString().replace("-", "");
            JsonObject key = new JsonObject();
            key.addProperty("btid", btid);
            key.addProperty("phone", phone);
            key.addProperty("authtype", keyType);
            s.list("ssokeys").add(key);
            JsonObject t = new JsonObject();
            t.addProperty("token", token);
            t.addProperty("userid", str(user, "userid"));
            s.list("ssotokens").add(t);
            JsonObject o = sso(103000, "");
            o.addProperty("ks", digest(nonce + btid));
            o.addProperty("nonce", nonce);
            o.addProperty("btid", btid);
            o.addProperty("kslifetime", 86400);
            o.addProperty("sqn", sqn);
            o.addProperty("authtype", keyType);
            o.addProperty("mac", digest(secret + ":" + nonce + ":" + cnonce + ":" + btid + ":" + sqn));
            o.addProperty("token", token);
            o.addProperty("passid", "pid-" + str(user, "userid"));
            o.addProperty("username", phone);
            return o;
        }
    }

    // ------------------------------------------------------------ helpers

    static JsonObject settings(EpgServer s) {
        JsonObject o = s.data().getAsJsonObject("loginsettings");
        return o == null ? new JsonObject() : o;
    }

    static JsonObject userOfPhone(EpgServer s, String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        JsonObject binding = s.find("phonebindings", "phonenumber", phone);
        return s.find("users", "userid", binding != null ? str(binding, "userid") : phone);
    }

    static void keepCode(EpgServer s, String list, String phone) {
        synchronized (s.data()) {
            JsonArray codes = s.list(list);
            JsonObject old = s.find(list, "phonenumber", phone);
            if (old != null) {
                codes.remove(old);
            }
            JsonObject o = new JsonObject();
            o.addProperty("phonenumber", phone);
            // the stand-in SMS gateway: the data file's "smstestcode" when it sets one (walks from the start type it)
            String test = str(s.data(), "smstestcode");
            o.addProperty("code", !test.isEmpty() ? test : String.format("%06d", (int) (Math.random() * 1000000)));
            codes.add(o);
        }
    }

    /** A code is good once. */
    static boolean takeCode(EpgServer s, String list, String phone, String code) {
        JsonObject kept = s.find(list, "phonenumber", phone);
        if (kept == null || code.isEmpty() || !code.equals(str(kept, "code"))) {
            return false;
        }
        s.list(list).remove(kept);
        return true;
    }

    static JsonObject sso(int code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("resultcode", code);
        o.addProperty("desc", desc);
        return o;
    }

    static String decrypt(String base64) throws Exception {
        if (base64.isEmpty()) {
            return "";
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(PLATFORM_KEY.getBytes(StandardCharsets.UTF_8));
        byte[] k = new byte[16];
        System.arraycopy(hash, 0, k, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
