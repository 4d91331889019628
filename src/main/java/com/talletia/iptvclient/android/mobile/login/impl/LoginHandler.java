/*
 * Handles LoginManager's messages and turns them into EventBus posts or further requests. It reads
 * and resets flags that the listeners set on the shared LoginManager. The channel, column and
 * subscription listeners each only set their flag and send MSG_DATA; this handler decides when all
 * three are in.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import android.os.Handler;
import android.os.Message;

import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.eventbus.loaddata.LoginDoneEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.ready.ReadyEvent;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class LoginHandler extends Handler {

    final LoginManager loginImpl;

    LoginHandler(LoginManager loginImpl) {
        this.loginImpl = loginImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        AdInfo ad = null;

        // Message 4 fetches the profile list; ProfileListListener opens the profile selection
        // screen when the reply code is "0".
        if (msg.what == 4) {
            SDKProfileMgr profilemgr = new SDKProfileMgr();
            profilemgr.getProfileList(new ProfileListListener(this));
        }
        if (msg.what == loginImpl.MSG_LOGIN_IMP) {
            ad = new AdInfo("loginimp", "");
            ad.setSubtitle(loginImpl.account); // the Mine header's display name
            if (loginImpl.loginImpReady) {
                // The title is "1" when authType is "0" and "2" for any other value; authType must
                // be non-null here.
                if (loginImpl.authType.equals("0")) {
                    ad.setTitle("1");
                } else {
                    ad.setTitle("2");
                }
                EventBus.getDefault().post(ad);
            }
            else  {
                // While not ready, a login request is made only when the retry counter is exactly
                // 1. The counter rises even without a network, so later messages at 2 or more do
                // nothing.
                if (loginImpl.loginImpRetries == 1) {
                    if (LoginManager.isNetworkReady()) {
                        loginImpl.requestLogin();
                    }
                        loginImpl.loginImpRetries ++;
                }
            }
        }

        if (msg.what == loginImpl.MSG_LOGIN) {
            // Clearing both flags before posting means one login request yields at most one
            // LoginReturnEvent.
            if (loginImpl.needLoginReturn && loginImpl.loginRequested) {
                loginImpl.needLoginReturn = false;
                loginImpl.loginRequested = false;
                LoginReturnEvent eventLogin = new LoginReturnEvent();
                eventLogin.setAccount(loginImpl.account);
                eventLogin.setPassword(loginImpl.password);
                eventLogin.setResultCode(loginImpl.loginResultCode);
                if (!loginImpl.isGuest) {
                    eventLogin.setType("account");
                } else {
                    eventLogin.setType("guest");
                }
                EventBus.getDefault().post(eventLogin);
            }
        } else if (msg.what == loginImpl.MSG_DATA) {
            // once channels, columns and subscriptions are all back: finish, or reload up to three times
            if (loginImpl.channelsLoaded && loginImpl.columnsLoaded && loginImpl.subscribeLoaded) {
                // The flags are reset first, so the next check waits for all three listeners to
                // report again.
                loginImpl.columnsLoaded = false;
                loginImpl.channelsLoaded = false;
                loginImpl.subscribeLoaded = false;
                ArrayList<Channel> channels = ChannelCache.getInstance().getChannels();
                ArrayList<ColumnBean> columns = ColumnCache.getInstance().getColumns();
                // Success needs at least one channel and more than one column. Example: failures
                // seen at retryCount 0, 1 and 2 each request data again and leave it at 3, so a
                // fourth failure posts nothing.
                if (channels != null && channels.size() > 0 && columns != null && columns.size() > 1) {
                    loginImpl.retryCount = 0;
                    EventBus.getDefault().post(new LoginDoneEvent());
                }
                else if (loginImpl.retryCount < 3) {
                    loginImpl.requestData();
                    loginImpl.retryCount++;
                }
            }

        }

        if (msg.what == loginImpl.MSG_READY) {
            EventBus.getDefault().post(new ReadyEvent());
        }
    }
}
