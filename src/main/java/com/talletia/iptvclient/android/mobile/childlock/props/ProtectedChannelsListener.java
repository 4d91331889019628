package com.talletia.iptvclient.android.mobile.childlock.props;

import android.text.TextUtils;

import com.video.androidsdk.service.channel.SDKChannelMgr;

/** Takes the channels the user locked (isprotection "1" in the channel list) into the helper. */
class ProtectedChannelsListener implements SDKChannelMgr.OnChannelListReturnListener {
    final ChildLockHelper helper;

    ProtectedChannelsListener(ChildLockHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChannelListReturn(String returnCode, String errorMsg, String data) {
        if (TextUtils.equals(returnCode, "0") && !TextUtils.isEmpty(data)) {
            helper.setProtectedChannels(data);
        }
    }
}
