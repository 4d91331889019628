/*
 * Forwards the token SDK's JSON result to the fragment's handleLoginResult without logging or
 * checking it.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import org.json.JSONObject;

class TokenResultListener implements com.cmcc.hysso.sdk.client.TokenListener {

    final LoginFragment loginFragment;

    TokenResultListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    @Override
    public void onResult(JSONObject json) {
        loginFragment.handleLoginResult(json);
    }
}
