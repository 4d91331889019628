/*
 * Receives the user-data answer for the profile's blocked channels and passes the list in its
 * datavalue field to the helper, which replaces its blocked set.
 */
package com.talletia.iptvclient.android.mobile.childlock.props;

import android.net.Uri;
import android.text.TextUtils;

import com.video.androidsdk.service.userdata.SDKUserDataMgr;

import org.json.JSONObject;

/** Takes the profile's blocked channels (user data "7": datavalue, plain or URL-encoded) into the helper. */
class LockedChannelsListener implements SDKUserDataMgr.OnGetUserDataReturnListener {
    final ChildLockHelper helper;

    LockedChannelsListener(ChildLockHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGetUserDataReturn(String returnCode, String errorMsg, String data) {
        // A failed or empty answer returns early, so the set loaded before stays as it was.
        if (!TextUtils.equals(returnCode, "0") || TextUtils.isEmpty(data)) {
            return;
        }
        try {
            String value = new JSONObject(data).optString("datavalue", "");
            // A value starting with "%" is taken as URL-encoded and decoded before parsing.
            if (value.startsWith("%")) {
                value = Uri.decode(value);
            }
            helper.setLockedChannels(value);
        } catch (Exception e) {
            // An answer that is not a JSON object empties the blocked set.
            helper.setLockedChannels(null);
        }
    }
}
