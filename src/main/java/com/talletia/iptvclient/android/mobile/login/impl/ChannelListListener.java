/*
 * Turns the SDK's channel-list reply into Channel objects and stores them in the shared
 * ChannelCache. It then marks channels as loaded on LoginManager and sends MSG_DATA, so
 * LoginHandler can check whether all login data has arrived.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelListListener implements SDKChannelMgr.OnChannelListReturnListener {
    final LoginManager loginImpl;

    ChannelListListener(LoginManager loginImpl) {
        this.loginImpl = loginImpl;
    }
    @Override
    public void onChannelListReturn(String returnCode, String message, String val) {
        LogEx.d("LoginImp", "onChannelListReturn query request channel:  onDataReturn,s2= " + val);

        try{
            String code = returnCode;
            // A non-"0" code returns early with the old list kept, but still sets channelsLoaded
            // and sends MSG_DATA.
            if (!"0".equals(code)) {
                LogEx.e("LoginImp",message);
                this.loginImpl.channelsLoaded = true;
                this.loginImpl.handler.sendEmptyMessage(this.loginImpl.MSG_DATA);
                return;
            }
            ArrayList<Channel> allChannels = new ArrayList<Channel>();
            JSONObject json = new JSONObject(val);
            // A reply without a data array throws here and falls to the catch below, leaving the
            // cache untouched.
            JSONArray sonArray = json.getJSONArray("data");
            JSONObject sonobj = null;
            for(int i= 0; i < sonArray.length(); i ++) {
                sonobj = sonArray.getJSONObject(i);
                Channel channel = Channel.getChannelFromJSon(sonobj);
                allChannels.add(channel);
            }

            // The cache is replaced only after every entry has parsed, so a failure partway
            // through keeps the previous list rather than a partial one.
            ChannelCache.getInstance().setChannels(allChannels);
            LogEx.i("LoginImp", "allcroot channel " + allChannels.size());
        }catch(Exception e){
            LogEx.d("LoginImp", "sdkQueryRequestChannel:" + e.getMessage());
        }

        // Reached after success and after any caught exception alike, so LoginHandler counts this
        // reply even when nothing was stored.
        this.loginImpl.channelsLoaded = true;
        this.loginImpl.handler.sendEmptyMessage(this.loginImpl.MSG_DATA);
    }
}
