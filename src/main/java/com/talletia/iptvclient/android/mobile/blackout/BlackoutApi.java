package com.talletia.iptvclient.android.mobile.blackout;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the sports blackout service on the EPG server. Each request is a GET on
 * {EPG server}/iptvepg/datasource/&lt;name&gt;.jsp with the given parameters; the answer
 * (returncode, errormsg, body) goes to the listener on the main looper.
 */
public class BlackoutApi {
    static final String TAG = "SDKBlackoutMgr";
    static final String BLACKOUT_LIST_PATH = "/iptvepg/datasource/blackoutlist.jsp";
    static final String BLACKOUT_CHECK_PATH = "/iptvepg/datasource/blackoutcheck.jsp";
    static final String BLACKOUT_VOD_URL_PATH = "/iptvepg/datasource/blackoutvodurl.jsp";
    static final String TEAM_BLACKOUT_PATH = "/iptvepg/datasource/teamblackout.jsp";

    public interface ResultListener {
        void onResult(String returnCode, String message, String body);
    }

    public interface RawResultListener {
        void onResult(String returnCode, String message, String body);
    }

    public interface TeamIdResultListener {
        void onResult(String returnCode, String message, String body);
    }

    /** Blackout slots of a channel between begintime and endtime (yyyyMMddHHmmss). */
    public static void queryBlackoutList(HashMap<String, String> params, ResultListener listener) {
        request(BLACKOUT_LIST_PATH, params, new BlackoutResultHandler(listener));
    }

    /** Whether a channel is blacked out now: blackouttype 0 (info) or 1 (replacement video code). */
    public static void checkBlackout(HashMap<String, String> params, ResultListener listener) {
        request(BLACKOUT_CHECK_PATH, params, new BlackoutResultHandler(listener));
    }

    /** Play URL of the replacement VOD of a blackout (parameter videocode). */
    public static void queryVodUrl(HashMap<String, String> params, ResultListener listener) {
        request(BLACKOUT_VOD_URL_PATH, params, new BlackoutResultHandler(listener));
    }

    /** Same as checkBlackout, handing back the raw body even when it is not JSON. */
    public static void checkBlackoutRaw(HashMap<String, String> params, RawResultListener listener) {
        request(BLACKOUT_CHECK_PATH, params, new BlackoutRawResultHandler(listener));
    }

    /** Blackout slots of the user's team (parameter teamid). */
    public static void requestTeamIdUpdate(HashMap<String, String> params, final TeamIdResultListener listener) {
        request(TEAM_BLACKOUT_PATH, params, new BlackoutResultHandler(new ResultListener() {
            @Override
            public void onResult(String returnCode, String message, String body) {
                if (listener != null) {
                    listener.onResult(returnCode, message, body);
                }
            }
        }));
    }

    private static void request(String path, HashMap<String, String> params,
                                SDKNetHTTPRequest.IHTTPRequestReturnListener handler) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.setParam(entry.getKey(), entry.getValue());
            }
        }
        String url = SDKLoginMgr.getInstance().getEPGServer() + path;
        LogEx.d(TAG, "request " + url);
        request.startRequest(url, "GET", handler);
    }
}
