/*
 * On profile return code "0", reads "nickname" from the JSON reply and writes it into both
 * username views of MineFragment.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.profile.SDKProfileMgr;

import org.json.JSONException;
import org.json.JSONObject;

class NicknameProfileListener implements SDKProfileMgr.OnGetProfileInfoReturnListener {
    final MineFragment mineFragment;

    NicknameProfileListener(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onGetProfileInfoReturn(String returnCode, String errorMsg, String data) {
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject json = new JSONObject(data);
                // get throws JSONException for a missing key, which leaves both views unchanged. A
                // JSON null becomes Java null before the cast, so the views are cleared rather
                // than showing "null".
                Object nickname = json.get("nickname");
                String carrier_param = nickname == JSONObject.NULL ? null : (String) nickname;
                mineFragment.accountUsername.setText(carrier_param);
                mineFragment.topUsername.setText(carrier_param);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
