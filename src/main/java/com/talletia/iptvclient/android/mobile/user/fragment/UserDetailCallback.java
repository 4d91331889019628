/*
 * Handles the user detail HTTP query. Failures are only logged, and a reply whose returncode is
 * "0" stores its bossuercode value as the user code in the fragment's profile preferences.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final MineFragment fragment;

    UserDetailCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailReturn(int arg1, String arg0) {
        LogEx.d("MineFragment",
                "queryUserDetail  onFailReturn,arg0= " + arg0
                        + " ,arg1=" + arg1);
    }

    @Override
    public void onDataReturn(String arg0) {
        LogEx.d("MineFragment", "queryUserDetail  onDataReturn,arg0= " + arg0);

        try {
            JSONObject response = new JSONObject(arg0);
            // A missing returncode or bossuercode key throws JSONException, which is caught and
            // printed, so the stored user code stays unchanged.
            if (response.getString("returncode").equals("0")) {
                fragment.profilePrefs.setUserCode(response.getString("bossuercode"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

}
