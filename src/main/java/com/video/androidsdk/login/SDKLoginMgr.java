/*
 * Keeps the single login state of the SDK behind this object's monitor: session id, user id and
 * token, EPG domain and frame, user info fields, portal properties and a logged-in flag.
 * startLogin posts the credentials, and on returncode "0" applyLogin fills that state before
 * loadProperties, which needs the session cookie, EPG server and frame just set, fetches the
 * properties; the login listener hears only after that second request, with the login's own code.
 * Each login outcome is also reported to CollectAgent. Profile login and logout send the current
 * session cookie to paths under the EPG server, and logout clears the state at once without
 * waiting for the answer.
 */
package com.video.androidsdk.login;

import android.text.TextUtils;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.collect.CollectAgent;
import com.video.androidsdk.collect.CollectAuthInfo;
import com.video.androidsdk.common.AndroidUniqueCode;
import com.video.androidsdk.common.RequestUrlContants;
import com.video.androidsdk.common.ServerDate;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Login to the portal: the account login (RequestUrlContants.LOGIN_60 at the server address of the settings)
 * gives the session, the EPG address and frame and the user's info; the portal properties
 * (portal.properties under the EPG home) are read next. Profile login switches the session's
 * profile.
 */
public class SDKLoginMgr {

    public interface ISDKLoginReturnListener {
        void onLoginReturn(String returnCode, String errorMsg);
    }

    public interface ISDKProfileLoginReturnListener {
        void onProfileLoginReturn(String returnCode, String errorMsg);
    }

    public interface ISDKLogoutReturnListener {
        void onLogoutReturn(String returnCode, String errorMsg);
    }

    static final String TAG = "SDKLoginMgr";
    public static final String PROFILE_LOGIN_PATH = "/iptvepg/datasource/profilelogin.jsp";
    public static final String LOGOUT_PATH = "/iptvepg/datasource/logout.jsp";

    /**
     * Created on the first getInstance call; every caller shares its state.
     */
    private static SDKLoginMgr instance;

    private String sessionId = "";
    private String userId = "";
    private String userToken = "";
    /**
     * Reset to "" by logout; getEPGServer treats an empty value as no EPG domain and uses the
     * settings' address.
     */
    private String epgDomain = "";
    private String frame = "";
    /**
     * Filled by applyLogin and by profile login, cleared by logout; read through getUserInfo.
     */
    private final Map<String, String> userInfo = new HashMap<String, String>();
    /**
     * Replaced at each login and kept across logout.
     */
    private final Properties portalProperties = new Properties();
    /**
     * Set only by applyLogin and cleared by logout; getEPGHome depends on it.
     */
    private boolean loggedIn;

    public static synchronized SDKLoginMgr getInstance() {
        if (instance == null) {
            instance = new SDKLoginMgr();
        }
        return instance;
    }

    /** Logs in with an account (the guest account included) and reads the portal properties. */
    public void startLogin(String userName, String password, final ISDKLoginReturnListener listener) {
        // Read once so the same address goes into the URL, the EPG fallback and the auth report.
        final String server = SDKMgr.getServerAddress();
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("UserID", userName == null ? "" : userName);
        request.setParam("Password", password == null ? "" : password);
        request.setParam("deviceid", AndroidUniqueCode.getAndroidId(SDKMgr.getApplicationContext()));
        request.startRequest(RequestUrlContants.LOGIN_60.replace("http://{ipadd:port}", server), "POST", new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
            @Override
            public void onDataReturn(String data) {
                String code;
                String msg;
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing returncode counts as "-1"; the stored state changes only on "0".
                    code = json.optString("returncode", "-1");
                    msg = json.optString("errormsg", "");
                    if ("0".equals(code)) {
                        applyLogin(json, server);
                    }
                } catch (Exception e) {
                    // An answer that is not JSON is treated as a failed login with code "-1".
                    code = "-1";
                    msg = "bad login answer";
                }
                // Every answer, failed or not, is reported to collection before the listener
                // hears.
                reportAuth(server, code);
                if ("0".equals(code)) {
                    // On success the listener is held back until the portal properties request
                    // ends.
                    loadProperties(code, msg, listener);
                } else if (listener != null) {
                    listener.onLoginReturn(code, msg);
                }
            }

            @Override
            public void onFailReturn(int errorCode, String errorMsg) {
                LogEx.w(TAG, "login failed " + errorCode + " " + errorMsg);
                // Network failures are reported with the numeric error code as text.
                reportAuth(server, String.valueOf(errorCode));
                if (listener != null) {
                    listener.onLoginReturn(String.valueOf(errorCode), errorMsg);
                }
            }
        });
    }

    private void reportAuth(String server, String code) {
        CollectAuthInfo auth = new CollectAuthInfo();
        auth.authserverip = server;
        auth.isauthsuccess = code;
        CollectAgent.setAuthInfo(auth);
    }

    synchronized void applyLogin(JSONObject json, String server) {
        sessionId = json.optString("jsessionid", "");
        userId = json.optString("userid", "");
        userToken = json.optString("usertoken", "");
        // A missing or empty "epgdomain" falls back to the login server, so later EPG requests go
        // to that same address.
        epgDomain = json.optString("epgdomain", server);
        if (TextUtils.isEmpty(epgDomain)) {
            epgDomain = server;
        }
        frame = json.optString("frame", "");
        long serverTime = json.optLong("servertime", 0L);
        // Server time is applied only when the answer carries a positive value; 0 or an absent
        // field leaves ServerDate untouched by this call.
        if (serverTime > 0L) {
            ServerDate.setServerTime(serverTime);
        }
        // Old fields, ProfileCode and ProfileName included, are dropped before the new user info
        // is copied in as strings.
        userInfo.clear();
        JSONObject info = json.optJSONObject("userinfo");
        if (info != null) {
            Iterator<String> keys = info.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                userInfo.put(key, info.optString(key));
            }
        }
        // Written after the copy, so these two match the answer's userid and usertoken even if
        // "userinfo" holds the same keys.
        userInfo.put("UserID", userId);
        userInfo.put("UserToken", userToken);
        loggedIn = true;
    }

    private void loadProperties(final String code, final String msg, final ISDKLoginReturnListener listener) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // Uses the session just stored by applyLogin, so this call must follow it.
        request.setHeader("Cookie", "JSESSIONID=" + sessionId);
        String url = RequestUrlContants.LOGIN_PROPERTY_DOWNLOAD.replace("http://{ipadd:port}", getEPGServer())
                .replace("{frame}", getEPGFrame());
        request.startRequest(url, "GET", new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
            @Override
            public void onDataReturn(String data) {
                synchronized (SDKLoginMgr.this) {
                    // Cleared first so keys from an earlier login do not survive; a parse error is
                    // only logged and the login still reports success.
                    portalProperties.clear();
                    try {
                        portalProperties.load(new StringReader(data));
                    } catch (Exception e) {
                        LogEx.w(TAG, "bad portal properties");
                    }
                }
                if (listener != null) {
                    // The login's own code and message are passed on, not anything from this
                    // answer.
                    listener.onLoginReturn(code, msg);
                }
            }

            @Override
            public void onFailReturn(int errorCode, String errorMsg) {
                // The session stands without the portal properties; their readers get null.
                LogEx.w(TAG, "portal properties failed " + errorCode);
                synchronized (SDKLoginMgr.this) {
                    portalProperties.clear();
                }
                if (listener != null) {
                    listener.onLoginReturn(code, msg);
                }
            }
        });
    }

    /** Switches the session to one of the account's profiles (password as the profile needs). */
    public void startProfileLogin(String profileCode, String password, String extra,
            final ISDKProfileLoginReturnListener listener) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The profile switch rides on the current session; before login the cookie carries an
        // empty id.
        request.setHeader("Cookie", "JSESSIONID=" + sessionId);
        request.setParam("profilecode", profileCode == null ? "" : profileCode);
        request.setParam("password", password == null ? "" : password);
        // "extra" is sent only when given; null leaves it out, unlike the other two parameters,
        // which become "".
        if (extra != null) {
            request.setParam("extra", extra);
        }
        request.startRequest(getEPGServer() + PROFILE_LOGIN_PATH, "POST", new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
            @Override
            public void onDataReturn(String data) {
                String code;
                String msg;
                try {
                    JSONObject json = new JSONObject(data);
                    code = json.optString("returncode", "-1");
                    msg = json.optString("errormsg", "");
                    if ("0".equals(code)) {
                        synchronized (SDKLoginMgr.this) {
                            // Stored in userInfo so getUserInfo("ProfileCode") reflects the
                            // switch; missing fields store "", and the next login clears both.
                            userInfo.put("ProfileCode", json.optString("profilecode"));
                            userInfo.put("ProfileName", json.optString("profilename"));
                        }
                    }
                } catch (Exception e) {
                    code = "-1";
                    msg = "bad profile login answer";
                }
                if (listener != null) {
                    listener.onProfileLoginReturn(code, msg);
                }
            }

            @Override
            public void onFailReturn(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onProfileLoginReturn(String.valueOf(errorCode), errorMsg);
                }
            }
        });
    }

    /** Ends the session on the server and forgets it here (the portal's properties are kept). */
    public void logout(final ISDKLogoutReturnListener listener) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The cookie and URL are taken before the state below is cleared, so the request still
        // carries the old session to the old EPG server.
        request.setHeader("Cookie", "JSESSIONID=" + sessionId);
        String url = getEPGServer() + LOGOUT_PATH;
        synchronized (this) {
            // Cleared at once, before the server answers, so the SDK counts as logged out even if
            // the request fails.
            loggedIn = false;
            epgDomain = "";
            sessionId = "";
            userId = "";
            userToken = "";
            userInfo.clear();
            // the portal properties stay: the logged-out pages (sign-up's SMS code) read the IMP address from them
        }
        request.startRequest(url, "POST", new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
            @Override
            public void onDataReturn(String data) {
                // Any answer counts as success; its body is not read.
                if (listener != null) {
                    listener.onLogoutReturn("0", "");
                }
            }

            @Override
            public void onFailReturn(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onLogoutReturn(String.valueOf(errorCode), errorMsg);
                }
            }
        });
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    /** The EPG server address, e.g. "http://127.0.0.1:8080" (the settings' address before login). */
    public synchronized String getEPGServer() {
        // An empty epgDomain, before login or after logout, falls back to the settings' address.
        return TextUtils.isEmpty(epgDomain) ? SDKMgr.getServerAddress() : epgDomain;
    }

    /** The EPG home, e.g. "http://127.0.0.1:8080/iptvepg/frame1/"; "" before login. */
    public synchronized String getEPGHome() {
        // Logout leaves frame as it was, so this flag is what turns the home off.
        if (!loggedIn) {
            return "";
        }
        return epgDomain + "/iptvepg/" + frame + "/";
    }

    public synchronized String getEPGFrame() {
        return frame;
    }

    /**
     * Not synchronized itself; getEPGServer takes the lock. A malformed address gives "".
     */
    public String getEPGHost() {
        try {
            return new URL(getEPGServer()).getHost();
        } catch (Exception e) {
            return "";
        }
    }

    public String getEPGPort() {
        try {
            URL url = new URL(getEPGServer());
            return String.valueOf(url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized String getUserID() {
        return userId;
    }

    public synchronized String getUserToken() {
        return userToken;
    }

    public synchronized String getHTTPSessionID() {
        return sessionId;
    }

    /** A field of the login answer's user info (e.g. "UserID", "TeamID", "StypeUrl"), or "". */
    public synchronized String getUserInfo(String key) {
        String value = userInfo.get(key);
        return value == null ? "" : value;
    }

    /** A portal property read at login, or null. */
    public synchronized String getPropertiesInfo(String key) {
        // A null key gives null without a lookup.
        return key == null ? null : portalProperties.getProperty(key);
    }
}
