/*
 * Turns the SDK's add-profile reply into messages for the fragment's UI handler. Code "0" sends
 * message 0 carrying the new profile code; any other code sends message 1, which shows the failure
 * toast.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Message;

import com.video.androidsdk.service.profile.SDKProfileMgr;

import org.json.JSONException;
import org.json.JSONObject;

class NewRoleAddProfileListener
        implements SDKProfileMgr.OnAddProfileReturnListener {
    final NewRoleSaveClickListener sender;

    NewRoleAddProfileListener(NewRoleSaveClickListener sender) {
        this.sender = sender;
    }

    @Override
    public void onAddProfileReturn(String resultcode, String errmsg, String data) {
        if ("0".equals(resultcode)) {
            String profileCode = "";
            // If data is not valid JSON or lacks "profilecode", the stack trace is printed and
            // message 0 still goes out with an empty code.
            try {
                JSONObject dataObj = new JSONObject(data);
                profileCode = dataObj.getString("profilecode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 0;
            msg.obj = profileCode;
            sender.fragment.uiHandler.sendMessage(msg);
        } else {
            sender.fragment.uiHandler.sendEmptyMessage(1);
        }
    }
}
