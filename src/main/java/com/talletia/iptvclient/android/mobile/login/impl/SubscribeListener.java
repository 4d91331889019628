/*
 * Parses the subscribed-channel reply into Channel objects, stores them in ChannelCache, and
 * reports the subscription step as done to LoginHandler through MSG_DATA.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubscribeListener implements SDKSubscribeMgr.OnGetSubscribeChannelReturnListener{
    final LoginManager loginImpl;

    SubscribeListener(LoginManager loginImpl){
        this.loginImpl = loginImpl;
    }

    @Override
    public void onGetSubscribeChannelReturn(String returnNumber, String message, String val) {
        //订购的频道列表
        if(val != null) {
            try {
                JSONObject subscribeObj = new JSONObject(val);
                String returnCode = subscribeObj.optString("returncode");
                // Only a returncode of "0" inside the JSON is read; other codes store nothing but
                // still count as loaded.
                if("0".equals(returnCode)) {
                    JSONArray json = subscribeObj.getJSONArray("data");
                    for (int i = 0; i < json.length(); i++) {
                        Channel channel = Channel.getChannelFromJSon(json
                                .getJSONObject(i));
                        // Entries are appended to LoginManager's existing list, which is not
                        // cleared here, so a repeated reply adds its channels after the earlier
                        // ones.
                        this.loginImpl.subscribedChannels.add(channel);

                    }
                    LogEx.d("LoginImp", "listSubscribedChannel=" + this.loginImpl.subscribedChannels.size());
                    ChannelCache.getInstance().setSubscribedChannels(this.loginImpl.subscribedChannels);
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // A null reply skips this flag and message, so the MSG_DATA check in LoginHandler
            // keeps waiting for subscriptions.
            this.loginImpl.subscribeLoaded = true;
            this.loginImpl.handler.sendEmptyMessage(this.loginImpl.MSG_DATA);
        }
    }
}
