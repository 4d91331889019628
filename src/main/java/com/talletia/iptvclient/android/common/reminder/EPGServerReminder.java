/*
 * Builds and sends the two HTTP GET requests of the EPG server's reminder service. Each request
 * carries the SDK session id as a JSESSIONID cookie and the SDK user id as "userid". The server
 * address is read from SDKLoginMgr at each call, and the answer goes unparsed to the caller's
 * listener.
 */
package com.talletia.iptvclient.android.common.reminder;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * TV programme reminders kept by the EPG server for the logged-in user (session cookie):
 * GET {EPG server}/iptvepg/datasource/tvreminderlist.jsp answers {returncode, reminders[]};
 * GET .../tvreminder.jsp?action=add|del&amp;contentcode&amp;channelcode... answers {returncode}.
 */
public class EPGServerReminder {
    static final String TAG = "EPGServerReminder";
    /**
     * Both paths are appended to the EPG server address that SDKLoginMgr holds at call time.
     */
    public static final String LIST_PATH = "/iptvepg/datasource/tvreminderlist.jsp";
    public static final String DO_PATH = "/iptvepg/datasource/tvreminder.jsp";

    public static void sdkQueryEPGServerTvReminderList(SDKNetHTTPRequest.IHTTPRequestReturnListener listener) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The cookie ties the request to the logged-in session; the session id is read fresh on
        // each call.
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("userid", SDKLoginMgr.getInstance().getUserID());
        String url = SDKLoginMgr.getInstance().getEPGServer() + LIST_PATH;
        LogEx.d(TAG, "query reminders " + url);
        request.startRequest(url, "GET", listener);
    }

    /**
     * Adds (add true) or removes the reminder of a programme. beginTime is "yyyy.MM.dd HH:mm:ss".
     */
    public static void sdkDoEPGServerTvReminder(boolean add, String contentCode, String channelCode,
                                                String prevueName, String channelName, String beginTime,
                                                String endTime,
                                                SDKNetHTTPRequest.IHTTPRequestReturnListener listener) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("userid", SDKLoginMgr.getInstance().getUserID());
        // The same endpoint serves both actions; only this parameter and the extra fields below
        // differ.
        request.setParam("action", add ? "add" : "del");
        request.setParam("contentcode", contentCode);
        request.setParam("channelcode", channelCode);
        // A delete sends only the content and channel codes, so prevueName, channelName and both
        // times may be null when add is false.
        if (add) {
            request.setParam("prevuename", prevueName);
            request.setParam("channelname", channelName);
            request.setParam("begintime", beginTime);
            request.setParam("endtime", endTime);
        }
        String url = SDKLoginMgr.getInstance().getEPGServer() + DO_PATH;
        LogEx.d(TAG, (add ? "add" : "del") + " reminder " + contentCode);
        request.startRequest(url, "GET", listener);
    }
}
