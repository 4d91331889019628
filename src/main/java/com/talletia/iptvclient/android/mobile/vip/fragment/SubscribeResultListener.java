/*
 * Handles the SDK's subscribe reply: result code "0" triggers a subscription refresh through
 * LoginManager, and every other code shows the unsubscription-failed toast.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeInfo;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/** Subscribe result listener: refreshes on success, shows a failure toast otherwise. */
class SubscribeResultListener implements SDKSubscribeMgr.OnDoSubscribeReturnListener {
    final SubscribeConfirmListener parent;
    SubscribeResultListener(SubscribeConfirmListener p) { parent = p; }
    @Override
    public void onDoSubscribeReturn(String resultcode, String resultmsg,
            SubscribeInfo subscribeInfo) {
        // TextUtils.equals accepts null, so a null result code takes the failure branch instead of
        // throwing.
        if (TextUtils.equals(resultcode, "0")) {
            LoginManager.getInstance().refreshSubscription();
        } else {
            ToastHelper.getInstance().show(R.string.unsubscription_failed);
        }
    }
}
