/*
 * Asks the message server for the play status of the current user's terminals and hands the answer
 * to a listener through TerminalPlayStatusCallback.
 */
package com.video.androidsdk.mes;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Message-server queries of the SDK: the play status of the user's terminals (answer
 * {"deviceinfo":[{deviceid, playstatus}]}).
 */
public class SDKPushMsgMgr {

    public interface OnTerminalPlayStatusReturnListener {
        void onTerminalPlayStatusReturn(String returnCode, String errorMsg, String data);
    }

    static final String LOG_TAG = "SDKPushMsgMgr";
    public static final String TERMINAL_STATUS_PATH = "/mes/terminalplaystatus";

    private static SDKPushMsgMgr instance;

    public static synchronized SDKPushMsgMgr getInstance() {
        if (instance == null) {
            instance = new SDKPushMsgMgr();
        }
        return instance;
    }

    public void getTerminalPlayStatus(OnTerminalPlayStatusReturnListener listener) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The session id and user id are read from SDKLoginMgr at call time, so the GET carries
        // whichever login is current when this runs; it goes to SDKMgr's server address plus
        // TERMINAL_STATUS_PATH.
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("userid", SDKLoginMgr.getInstance().getUserID());
        request.startRequest(SDKMgr.getServerAddress() + TERMINAL_STATUS_PATH, "GET",
                new TerminalPlayStatusCallback(this, listener));
    }
}
