package com.talletia.servicesdk.util;

import android.text.TextUtils;

import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Service SDK helpers.
 */
public class SDKUtil {

    /** "host:port" of the IMP (user registration / SMS) server from the portal properties. */
    public static String getIMPAddress() {
        String host = SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_IP");
        String port = SDKLoginMgr.getInstance().getPropertiesInfo("IMP_Host_Port");
        if (TextUtils.isEmpty(port)) {
            return host;
        }
        return host + ":" + port;
    }
}
