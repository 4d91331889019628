package com.talletia.iptvclient.android.mobile.customization.util;

import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Get the user id
 * if guest mode, return "Guest"
 * if normal mode, return the logged-in user id
 */
public class UserIdHelper
{
    /**
     * Starts true, so getUserId returns "Guest" until this is set to false.
     */
    public static boolean guestMode = true;

    public static String getUserId() {
        return guestMode ? "Guest" : SDKLoginMgr.getInstance().getUserID();
    }
}
