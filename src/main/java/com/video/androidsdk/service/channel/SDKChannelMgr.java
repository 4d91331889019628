package com.video.androidsdk.service.channel;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Channels of the portal: the channel list and a channel's details with its play addresses.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKChannelMgr {

    private static final String TAG = "SDKChannelMgr";

    public interface OnChannelListReturnListener {
        void onChannelListReturn(String returncode, String errormsg, String data);
    }

    public interface OnChannelDetailWithUrlReturnListener {
        void onChannelDetailWithUrlReturn(String returncode, String errormsg, String data);
    }

    public void getChannelList(Map<String, String> params, OnChannelListReturnListener listener) {
        LogEx.d(TAG, "getChannelList");
        ServiceRequest.send("sdk_getchannellist.jsp", params,
                new ChannelRequestCallback(ChannelRequestCallback.CHANNEL_LIST, listener));
    }

    public void getChannelDetailWithURl(Map<String, String> params, OnChannelDetailWithUrlReturnListener listener) {
        LogEx.d(TAG, "getChannelDetailWithURl");
        ServiceRequest.send("sdk_getchanneldetailwithurl.jsp", params,
                new ChannelRequestCallback(ChannelRequestCallback.CHANNEL_DETAIL_WITH_U_RL, listener));
    }
}
