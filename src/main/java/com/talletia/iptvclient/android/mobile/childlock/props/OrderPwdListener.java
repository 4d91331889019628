/*
 * Receives user properties from the SDK. When the return code is "0", it passes the order password
 * string as returned to the shared ChildLockHelper instance. Other return codes are ignored, as is
 * a reply that arrives while no instance exists.
 */
package com.talletia.iptvclient.android.mobile.childlock.props;

import android.text.TextUtils;

import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserProperties;

class OrderPwdListener implements SDKUserMgr.OnUserPropertiesReturnListener {
    final ChildLockHelper controller;

    OrderPwdListener(ChildLockHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onUserPropertiesReturn(String returnCode, String errorMesg, UserProperties userPropertiesInfo) {
        if (TextUtils.equals(returnCode, "0")) {
            String opwd = userPropertiesInfo.getOrderpwd();
            if (ChildLockHelper.instance != null) {
                ChildLockHelper.instance.setOrderPwd(opwd);
            }
        }
    }
}
