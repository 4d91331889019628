/*
 * Logs the token SDK's JSON result and hands it unchanged to the fragment's handleLoginResult,
 * exactly as LoginTokenListener does.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class LoginTokenAltListener implements com.cmcc.hysso.sdk.client.TokenListener {
    final LoginFragment loginFragment;

    LoginTokenAltListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    @Override
    public void onResult(JSONObject json) {
        LogEx.i("LoginFragment", "onGetTokenComplete json.."
                + json.toString());
        loginFragment.handleLoginResult(json);
    }
}
