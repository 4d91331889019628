/*
 * Maps the token SDK's result to a handler message: a resultCode of 102000 sends what 0, and
 * anything else sends what 1.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class TokenCompleteListener implements com.cmcc.hysso.sdk.client.TokenListener {
    final LoginFragment loginFragment;

    TokenCompleteListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    @Override
    public void onResult(JSONObject result) {
        LogEx.i("LoginFragment", "onGetTokenComplete=" + result.toString());
        // A missing or non-numeric resultCode defaults to -1 and so counts as a failure; when
        // there is no handler, nothing is sent.
        if (result.optInt("resultCode", -1) == 102000) {
            if (loginFragment.handler != null) {
                loginFragment.handler
                        .sendEmptyMessage(0);
            }
        } else if (loginFragment.handler != null) {
            loginFragment.handler
                    .sendEmptyMessage(1);
        }
    }
}
