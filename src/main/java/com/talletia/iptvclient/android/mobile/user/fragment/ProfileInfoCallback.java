/*
 * On a profile info reply with return code "0", reads the photo field from the JSON data and
 * stores it on the fragment. It then posts the value to the fragment's handler as message 1, where
 * it becomes the avatar image.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.video.androidsdk.service.profile.SDKProfileMgr;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileInfoCallback implements SDKProfileMgr.OnGetProfileInfoReturnListener {

    final MineFragment fragment;

    ProfileInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetProfileInfoReturn(String returnCode, String result, String data) {
        if (TextUtils.equals(returnCode, "0")) {

            try {
                JSONObject objParent = new JSONObject(data);
                // A missing photo key throws JSONException, which is caught below, so no message
                // is sent. A null handler also means the URL is stored but never shown.
                fragment.avatarUrl = (String) objParent.get("photo");
                Message m = new Message();
                m.what = 1;
                m.obj = fragment.avatarUrl;
                if (fragment.handler != null) {
                    fragment.handler.sendMessage(m);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
