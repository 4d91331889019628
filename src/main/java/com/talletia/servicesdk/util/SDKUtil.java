package com.talletia.servicesdk.util;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Service SDK helpers.
 */
public class SDKUtil {

    /**
     * "host:port" of the IMP (user registration / SMS) server from the portal properties; before
     * they are loaded, the portal's own address (the app's server setting).
     */
    public static String getIMPAddress() {
        String host = SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_IP");
        String port = SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_Port");
        if (TextUtils.isEmpty(host)) {
            String server = ConfigMgr.readPropertie("EPGDomain", "");
            int scheme = server.indexOf("://");
            server = scheme >= 0 ? server.substring(scheme + 3) : server;
            return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        }
        if (TextUtils.isEmpty(port)) {
            return host;
        }
        return host + ":" + port;
    }
}
