/*
 * Returns the SDK login manager's EPG home, or an empty string when the SDK reports none.
 */
package com.talletia.iptvclient.common;

import com.video.androidsdk.login.SDKLoginMgr;

public class EpgHomeProvider {
    public static String getEpgHome() {
        String home = SDKLoginMgr.getInstance().getEPGHome();
        return home != null ? home : "";
    }
}
