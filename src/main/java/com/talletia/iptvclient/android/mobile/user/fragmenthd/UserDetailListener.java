/*
 * Receives the result of a user-detail HTTP query. Failures are only logged. A JSON reply whose
 * returncode is "0" copies its bossuercode field into the fragment's user info as the user code.
 */
package com.talletia.iptvclient.android.mobile.user.fragmenthd;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MenuFragmentHD fragment;

    UserDetailListener(MenuFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailReturn(int returnCode, String returnMessage) {
        LogEx.d("MineFragment", "queryUserDetail  onFailReturn,arg0= " + returnMessage + " ,arg1=" + returnCode);
    }

    @Override
    public void onDataReturn(String returnData) {
        LogEx.d("MineFragment", "queryUserDetail  onDataReturn,arg0= " + returnData);
        JSONObject userDetailObject;
        try {
            userDetailObject = new JSONObject(returnData);
            // getString throws JSONException when a key is absent; the catch below prints it and
            // leaves the user code unchanged.
            if (userDetailObject.getString("returncode").equals("0")) {
                fragment.userInfo.setUserCode(userDetailObject.getString("bossuercode"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
