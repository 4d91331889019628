/*
 * Result callback for saving the block list. Code "0" commits resultJson as currentChannelsJson
 * and sends message 3 to the screen's handler. Any other code finishes the activity and sends no
 * message.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.userdata.SDKUserDataMgr;

class ProfileBlackSetDataListener implements SDKUserDataMgr.OnSetUserDataReturnListener{
    final ProfileChannelBlack channelBlack;

    ProfileBlackSetDataListener(ProfileChannelBlack black){
        this.channelBlack = black;
    }

    @Override
    public void onSetUserDataReturn(String returnCode, String errorMsg) {
        if (returnCode.equals("0")) {
            this.channelBlack.currentChannelsJson = this.channelBlack.resultJson;
            this.channelBlack.handler.sendEmptyMessage(3);
        } else {
            this.channelBlack.getActivity().finish();
        }

    }
}
