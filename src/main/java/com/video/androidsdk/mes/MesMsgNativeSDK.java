package com.video.androidsdk.mes;

/**
 * Stand-in for the native message (MES) client library, which can't be had: it keeps the
 * connection parameters it is given and checks them; no push connection is made.
 * InitMESClient answers 0 for a usable address and -1 otherwise.
 */
class MesMsgNativeSDK {

    static String address;
    static String networkType;

    static int InitMESClient(String ip, int port, String deviceId, String userId, String userToken,
            String terminalFlag, String netType) {
        if (ip == null || ip.length() == 0 || port <= 0 || port > 65535) {
            address = null;
            return -1;
        }
        address = ip + ":" + port;
        networkType = netType;
        return 0;
    }

    static void UninitMESClient() {
        address = null;
        networkType = null;
    }
}
