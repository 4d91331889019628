/*
 * Handles the reply to IptvAccountBinder.queryBindUser. It strips the bound-user list to a
 * comma-joined string, caches it in the shared IptvAccountBinder.bindUserList, stores the first
 * parent id in the profile, then copies the cached list into the profile. Failure replies skip
 * parsing but still copy the cached list and show the toast when asked.
 */
package com.talletia.iptvclient.android.common.util;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class QueryBindUserListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final UserProfile userInfo;
    final boolean showSuccessToast;

    QueryBindUserListener(UserProfile userInfo, boolean showSuccessToast) {
        this.userInfo = userInfo;
        this.showSuccessToast = showSuccessToast;
    }

    @Override
    public void onDataReturn(String returnData) {
        try {
            JSONObject json = new JSONObject(returnData);
            String rawList = json.optString("binduserlist");
            // Brackets and quotes are removed without JSON parsing, so ["u1","u2"] becomes u1,u2.
            // An absent key gives "", which keeps the earlier cached list.
            String string = rawList.replace("[", "").replace("]", "").replace("\"", "");
            if (!TextUtils.isEmpty(string)) {
                IptvAccountBinder.bindUserList = string;
            }

            // getJSONArray throws when the key is missing or not an array; the catch then skips
            // the parent id, but the user list cached above still stands.
            JSONArray array = json.getJSONArray("parentidlist");
            if (array != null && array.length() > 0) {
                Object parentId = array.get(0);
                String pid = parentId.toString();
                userInfo.setParentId(pid);
                LogEx.d(IptvAccountBinder.logTag, "parentId=" + pid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(IptvAccountBinder.bindUserList)) {
            userInfo.setBindUserList("");
        } else {
            userInfo.setBindUserList(IptvAccountBinder.bindUserList);
        }

        if (showSuccessToast) {
            ToastHelper.getInstance().show(R.string.connect_iptv_account_success);
        }

    }

    @Override
    public void onFailReturn(int errorCode, String errorMessage) {
        if (TextUtils.isEmpty(IptvAccountBinder.bindUserList)) {
            userInfo.setBindUserList("");
        } else {
            userInfo.setBindUserList(IptvAccountBinder.bindUserList);
        }

        if (showSuccessToast) {
            ToastHelper.getInstance().show(R.string.connect_iptv_account_success);
        }

    }
}
