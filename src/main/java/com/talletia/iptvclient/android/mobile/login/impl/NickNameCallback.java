/*
 * Handles the nickname HTTP response: stores the raw nickname, picks a display name from it and
 * posts a ProfileSwitchEvent on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.profile.ProfileSwitchEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class NickNameCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final LoginManager owner;

    NickNameCallback(LoginManager owner) {
        this.owner = owner;
    }

    /**
     * A failed request is only logged, so stored names keep their earlier values.
     */
    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("LoginImp", "requestGetNickName  onDataReturn,arg0= " + errorMsg + " ,arg1=" + errorCode);
    }

    @Override
    public void onDataReturn(String content) {
        LogEx.d("LoginImp", "requestGetNickName content:  onDataReturn,arg0= " + content);
        try {
            // getString throws if nickname is missing; the catch below then leaves both names
            // unchanged and posts no event.
            String nickName = new JSONObject(content).getString("nickname");
            this.owner.userStore.setNickname(nickName);
            // An empty nickname is still stored as is, but the display name falls back to
            // userStore's default nickname; "" shows the default while "abc" shows abc.
            if (StringUtil.isEmptyString(nickName)) {
                this.owner.userStore.setDisplayName(this.owner.userStore.getDefaultNickName());
            } else {
                this.owner.userStore.setDisplayName(nickName);
            }
            ProfileSwitchEvent event = new ProfileSwitchEvent();
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            LogEx.e("LoginImp", "requestGetNickName Exception :" + e.getMessage());
        }
    }
}
