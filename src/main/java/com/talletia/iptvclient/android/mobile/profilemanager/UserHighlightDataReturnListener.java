/*
 * Reads a user-data reply whose datavalue holds a JSON array, either as an array or as a
 * URL-encoded string. It posts the array as re-serialized text in message 1, and the handler
 * stores that text as the blocked-channel JSON and updates the count.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.net.Uri;
import android.os.Message;

import com.video.androidsdk.service.userdata.SDKUserDataMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserHighlightDataReturnListener implements SDKUserDataMgr.OnGetUserDataReturnListener {
    ProfileManagerUserFragment fragment;

    UserHighlightDataReturnListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetUserDataReturn(String resultCode, String resultDesc, String data) {
        if (resultCode.equals("0")) {

            try {
                JSONObject mRawJson = new JSONObject(data);
                // datavalue must be non-empty, since its first character picks the branch.
                String temp = mRawJson.get("datavalue").toString();
                // the value may arrive URL-encoded
                if (temp.substring(0, 1).equals("%")) {
                    // Decoding reads the raw value again and casts it to String, so the encoded
                    // form must be a JSON string, e.g. %5B%5D decodes to [].
                    temp = Uri.decode((String) mRawJson.get("datavalue"));

                    JSONArray mJsonArray = new JSONArray(temp);
                    String sJsonArray = mJsonArray.toString();

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = sJsonArray;
                    fragment.handler.sendMessage(msg);

                } else {
                    // Otherwise datavalue must already be a JSON array; toString re-serializes it
                    // in the same form the other branch posts.
                    JSONArray array = (JSONArray) mRawJson.get("datavalue");
                    String s = array.toString();

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = s;
                    fragment.handler.sendMessage(msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
