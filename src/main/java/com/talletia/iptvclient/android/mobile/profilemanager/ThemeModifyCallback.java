/*
 * Handles the server's answer to a theme change. It posts message 1 to the fragment's handler only
 * when the return code is "0".
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class ThemeModifyCallback implements SDKProfileMgr.OnModifyProfileReturnListener
{
    final ProfileManagerThemeFragment fragment;

    ThemeModifyCallback(ProfileManagerThemeFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onModifyProfileReturn(String returnCode, String returnMessage)
    {
        // Any other code produces no message, so no toast appears and the screen is not popped.
        if (returnCode.equals("0"))
        {
            this.fragment.handler.sendEmptyMessage(1);
        }
    }
}
