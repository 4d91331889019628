/*
 * Handles the reply to an IPTV account bind request sent through the SDK HTTP client, and acts on
 * the fragment whose loading indicator, remote manager and account fields it uses. A reply is
 * parsed as JSON and its returncode picks the path. Two codes count as success: they store the
 * account, then the fragment binds with the stored credentials. Three other branches show a toast
 * with the code appended and log the server message. Transport failures arrive in onFailReturn and
 * end like an unknown code.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定账号返回
 */
class BindAccountResultListener
        implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final RemoteControlFragment fragment;

    BindAccountResultListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {

        // The indicator is hidden before parsing, so it goes away on every path, including a JSON
        // error.
        fragment.activity.hideLoading();
        try {
            JSONObject json = new JSONObject(data);
            // optString yields an empty string for a missing key, so a reply without returncode
            // falls to the last branch and toasts the generic text followed by " ()".
            String resultCode = json.optString("returncode");
            String errormsg = json.optString("errormsg");
            // Both codes are handled alike. A non-empty iptvAccount is saved, the saved password
            // is set to "", and bindIptvAccount then gets whatever the manager returns for both.
            // An empty iptvAccount therefore leaves the previously stored account in use.
            if (resultCode.equals("0") || resultCode.equals("74144054")) {
                if (!StringUtil.isEmptyString(fragment.iptvAccount)) {
                    fragment.remoteManager.saveAccount(fragment.iptvAccount);
                }
                fragment.remoteManager.savePassword("");
                fragment.bindIptvAccount(fragment.remoteManager.getAccount(),
                        fragment.remoteManager.getPassword());
                return;
            } else if (resultCode.equals("74144053")) {
                ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_fail_for_too_many) + " ("
                        + resultCode + ")");
                LogEx.d("RemoteControlFragment", "bind iptvaccount resultCode=" + resultCode + "errormsg="
                        + errormsg);

            } else if (resultCode.equals("74144052")) {
                ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_not_exsit) + " ("
                        + resultCode + ")");
                LogEx.d("RemoteControlFragment", "bind iptvaccount resultCode=" + resultCode + "errormsg="
                        + errormsg);

            } else {
                ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_fail) + " ("
                        + resultCode + ")");

                LogEx.d("RemoteControlFragment", "bind iptvaccount resultCode=" + resultCode + "errormsg="
                        + errormsg);

            }
        } catch (JSONException ex) {
            // A malformed reply is printed and shows the generic failure text.
            ex.printStackTrace();
            ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_fail));
        }

    }

    /**
     * Called when the request itself fails; the int error takes the place of returncode in the
     * toast and the log.
     */
    @Override
    public void onFailReturn(int error, String strMsg) {

        fragment.activity.hideLoading();
        ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_fail) + " ("
                + error + ")");
        LogEx.d("RemoteControlFragment",
                "bind iptvaccount resultCode=" + error
                        + "errormsg="
                        + strMsg);


    }


}
