/*
 * Receives user properties from the SDK. When the return code is "0", it parses the limit level as
 * an integer and hands it to the shared ChildLockHelper instance, if one exists.
 */
package com.talletia.iptvclient.android.mobile.childlock.props;

import android.text.TextUtils;

import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserProperties;

class LimitLevelListener implements SDKUserMgr.OnUserPropertiesReturnListener {
    final ChildLockHelper controller;

    LimitLevelListener(ChildLockHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onUserPropertiesReturn(String returnCode, String errorMesg, UserProperties userPropertiesInfo) {
        if (TextUtils.equals(returnCode, "0")) {
            String level = userPropertiesInfo.getLimitlevel();
            // Integer.parseInt throws NumberFormatException for a null or non-numeric level.
            int lv = Integer.parseInt(level);
            if (ChildLockHelper.instance != null) {
                ChildLockHelper.instance.setLimitLevel(lv);
            }
        }
    }
}
