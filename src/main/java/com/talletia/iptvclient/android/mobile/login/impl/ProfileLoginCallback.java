/*
 * Records the profile login result on the owner, as profileLoggedIn and as "1" or "0" in
 * userStore, applies the child lock on success and then posts msgProfileLogin.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

class ProfileLoginCallback implements SDKLoginMgr.ISDKProfileLoginReturnListener {
    final LoginManager owner;

    ProfileLoginCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProfileLoginReturn(String strErrorCode, String strESGCode) {
        if ("0".equals(strErrorCode)) {
            this.owner.profileLoggedIn = true;
            this.owner.userStore.setProfileLoginState("1");
            ChildLockHelper.applyChildLock(this.owner.childLockPassword);
        } else {
            this.owner.profileLoggedIn = false;
            this.owner.userStore.setProfileLoginState("0");
        }
        // Sent on success and failure alike, after the state is written, so the handler reads the
        // current result.
        this.owner.handler.sendEmptyMessage(this.owner.msgProfileLogin);
    }
}
