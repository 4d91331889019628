package com.talletia.iptvclient.android.common.function.session;

import android.text.TextUtils;

import com.video.androidsdk.login.SDKLoginMgr;

/**
 * The login session as the app's own HTTP calls need it: the session cookie, the user, and the
 * EPG server addresses given at login.
 */
public class CookieHelper {

    /** "JSESSIONID=<id>" of the login session, "" before login. */
    public static String getCookie() {
        String sessionId = getSessionId();
        return TextUtils.isEmpty(sessionId) ? "" : "JSESSIONID=" + sessionId;
    }

    public static String getSessionId() {
        String id = SDKLoginMgr.getInstance().getHTTPSessionID();
        return id == null ? "" : id;
    }

    public static String getAccessToken() {
        String token = SDKLoginMgr.getInstance().getUserToken();
        return token == null ? "" : token;
    }

    public static String getUserCode() {
        String userId = SDKLoginMgr.getInstance().getUserID();
        return userId == null ? "" : userId;
    }

    /** The server root, e.g. "http://127.0.0.1:8080" (stands for "http://{ipadd:port}"). */
    public static String getServerAddress() {
        String server = SDKLoginMgr.getInstance().getEPGServer();
        if (server == null) {
            return "";
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /** The EPG frame home ending in "/", e.g. "http://127.0.0.1:8080/iptvepg/frame1/". */
    public static String getEpgBaseUrl() {
        String home = SDKLoginMgr.getInstance().getEPGHome();
        if (TextUtils.isEmpty(home)) {
            home = getServerAddress() + "/iptvepg/" + getFrame() + "/";
        }
        return home;
    }

    /** Where the portal's images live: the server root + "/iptvepg" (paths "/images/..."). */
    public static String getImageServerUrl() {
        return getServerAddress() + "/iptvepg";
    }

    public static String getEpgIp() {
        return SDKLoginMgr.getInstance().getEPGHost();
    }

    public static String getEpgPort() {
        return SDKLoginMgr.getInstance().getEPGPort();
    }

    public static String getFrame() {
        String frame = SDKLoginMgr.getInstance().getEPGFrame();
        return frame == null ? "" : frame;
    }
}
