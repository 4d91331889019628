/*
 * Keeps one process-wide manager that starts the message client with server, device and user
 * parameters. start stores them, calls MesMsgNativeSDK.InitMESClient, which gives 0 when the ip is
 * non-empty and the port is 1 to 65535 and -1 otherwise, and registers a NetworkChangeReceiver
 * once. stop unregisters the receiver and uninitialises the client.
 */
package com.video.androidsdk.mes;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.video.androidsdk.log.LogEx;

/**
 * Keeps the message client's connection parameters and restarts the client (MesMsgNativeSDK) when
 * the network changes.
 */
public class SDKCloudMsgMgr {

    static final String LOG_TAG = "SDKCloudMsgMgr";
    static SDKCloudMsgMgr instance;

    /**
     * The arguments of the last start call; start writes them even when the client answers -1.
     */
    String ip_addr;
    int port;
    String deviceid;
    String userid;
    String usertoken;
    String terminalflag;
    private NetworkChangeReceiver receiver;

    public static synchronized SDKCloudMsgMgr getInstance() {
        if (instance == null) {
            instance = new SDKCloudMsgMgr();
        }
        return instance;
    }

    /** Starts the client and restarts it on each connectivity change. Returns the client's result. */
    public int start(Context context, String ip, int port, String deviceId, String userId, String userToken,
            String terminalFlag) {
        this.ip_addr = ip;
        this.port = port;
        this.deviceid = deviceId;
        this.userid = userId;
        this.usertoken = userToken;
        this.terminalflag = terminalFlag;
        int ret = MesMsgNativeSDK.InitMESClient(ip, port, deviceId, userId, userToken, terminalFlag, "1");
        LogEx.d(LOG_TAG, "start mes_client ret: " + ret);
        // Registered once on the application context, so repeated start calls do not stack
        // receivers; a null context starts the client with no receiver.
        if (receiver == null && context != null) {
            receiver = new NetworkChangeReceiver(this);
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return ret;
    }

    public void stop(Context context) {
        // With a null context the receiver stays registered, but the client is uninitialised
        // anyway.
        if (receiver != null && context != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        MesMsgNativeSDK.UninitMESClient();
    }
}
