/*
 * Runs the client's startup sequence once on LoginManager: preparation, config and player setup,
 * child-lock helper setup, and column and data requests. Next come SDK connection and profile
 * loading when the network is up, and finally app initialisation and finishLogin. Each step is a
 * plain call in the order written, so later steps see whatever the earlier ones set.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import android.text.TextUtils;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.data.ColumnListStore;
import com.talletia.iptvclient.android.common.function.session.AppInitializer;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

class InitTask implements Runnable {

    final LoginManager loginImpl;

    InitTask(LoginManager loginImpl) {
        this.loginImpl = loginImpl;
    }

    @Override
    public void run() {
        this.loginImpl.prepareLogin();
        this.loginImpl.initConfig();
        this.loginImpl.initPlayer();
        ChildLockHelper.initHelper(this.loginImpl.activity);
        ChildLockHelper.getHelper(this.loginImpl.activity).checkLock();
        ChildLockHelper.getHelper(this.loginImpl.activity).setupLock();
        ChildLockHelper.getHelper(this.loginImpl.activity).verifyLock();
        ChildLockHelper.getHelper(this.loginImpl.activity).resetLock();
        ChildLockHelper.getHelper(this.loginImpl.activity).clearLock();
        this.loginImpl.loadColumns();
        ColumnListStore.getInstance().setColumnBackListener(null);
        // A missing IsSupportVODPCT property reads as "0", which takes the refresh branch.
        if(TextUtils.equals("1", ConfigMgr.readPropertie("IsSupportVODPCT","0")))
        {
            ColumnListStore.getInstance().setPlaybackCallback(null);
        }
        else
        {
            ColumnListStore.getInstance().refresh();
        }

        this.loginImpl.requestData();
        this.loginImpl.sessionInfo.setUserId("");
        this.loginImpl.sessionInfo.setToken("");
        // Without a network, connecting and profile loading are skipped and startup goes straight
        // on to finishLogin.
        if (LoginManager.isNetworkReady()) {
            this.loginImpl.connectSdk();
            this.loginImpl.loadProfile();
        }
        AppInitializer.init(SDKMgr.getApplicationContext());
        this.loginImpl.finishLogin();
    }
}
