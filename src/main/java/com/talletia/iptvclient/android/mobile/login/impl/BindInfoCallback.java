/*
 * Parses the JSON body of a bind-info HTTP reply and stores the bound account list and the first
 * parent id in the owner's userStore.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BindInfoCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final LoginManager owner;

    BindInfoCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // Flatten the JSON array text into a plain comma separated string
            String username = json.optString("binduserlist").replace("[", "").replace("]", "").replace("\"", "");
            // A missing binduserlist key gives an empty string from optString, so an empty bound
            // account is stored and any earlier value is cleared; ["a","b"] becomes a,b.
            if (!TextUtils.isEmpty(username)) {
                this.owner.userStore.setBoundAccount(username);
                LogEx.d("LoginImp", "getIPTVAccount=" + username);
            } else {
                this.owner.userStore.setBoundAccount("");
                LogEx.d("LoginImp", "getIPTVAccount=" + username);
            }
            // getJSONArray throws if parentidlist is missing, which skips the parent id but keeps
            // the bound account already stored; ["p1","p2"] stores p1.
            JSONArray parentidlist = json.getJSONArray("parentidlist");
            if (parentidlist != null && parentidlist.length() > 0) {
                String parentId = parentidlist.get(0).toString();
                this.owner.userStore.setParentId(parentId);
                LogEx.d("LoginImp", "parentId=" + parentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, so userStore keeps whatever it held before.
     */
    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
    }
}
