package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class PasswordModifyCallback implements SDKProfileMgr.OnModifyProfileReturnListener
{
    final PasswordSaveClickListener owner;

    PasswordModifyCallback(PasswordSaveClickListener owner)
    {
        this.owner = owner;
    }

    public void onModifyProfileReturn(String returnCode, String returnMessage)
    {
        // Only "0" posts message 1, which saves pendingNew locally. Any other code, including
        // null, posts message 2, the failure toast.
        if ("0".equals(returnCode))
        {
            this.owner.fragment.handler.sendEmptyMessage(1);
        }
        else
        {
            this.owner.fragment.handler.sendEmptyMessage(2);
        }
    }
}
