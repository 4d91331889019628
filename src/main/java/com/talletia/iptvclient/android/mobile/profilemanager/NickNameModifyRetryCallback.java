/*
 * Receives the server's answer to a nickname change. Only when the code is "0" does it post
 * message 2, not 1, to the fragment's handler.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class NickNameModifyRetryCallback implements SDKProfileMgr.OnModifyProfileReturnListener
{
    final NickNameSaveClickListener owner;

    NickNameModifyRetryCallback(NickNameSaveClickListener owner)
    {
        this.owner = owner;
    }

    public void onModifyProfileReturn(String returnCode, String returnMessage)
    {
        // The handler's message 2 branch posts only the plain "nickname" event.
        if ("0".equals(returnCode))
        {
            this.owner.fragment.handler.sendEmptyMessage(2);
        }
    }
}
