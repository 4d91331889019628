/*
 * Points a URL at the EPG host and port that SDKLoginMgr currently reports, keeping its scheme,
 * path and query.
 */
package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.login.SDKLoginMgr;

import java.net.MalformedURLException;
import java.net.URL;

public class EpgUrlUtils {
    public static String replaceEpgHost(String url) {
        URL a_url = null;
        String host = null;
        String port = null;
        try {
            a_url = new URL(url);
            port = String.valueOf(a_url.getPort());
            host = a_url.getHost();
        } catch (MalformedURLException a_e) {
            a_e.printStackTrace();
        }
        // For host h and port 8080 this is "h:8080"; without an explicit port getPort gives -1, so
        // only "h" is matched and the new port goes in after it.
        String oldString = "-1".equals(port) ? host : host+":"+port;

        String newString = SDKLoginMgr.getInstance().getEPGHost()+":"+SDKLoginMgr.getInstance().getEPGPort();

        url = url.replaceFirst(oldString, newString);
        return url;
    }
}
