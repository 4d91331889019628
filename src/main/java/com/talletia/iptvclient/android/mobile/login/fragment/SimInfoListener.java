/*
 * Reads a SIM-information result from the token SDK. When resultCode is 102000 and at least one
 * SIM is reported, it requests a token for the first listed SIM whose operator field matches the
 * expected operator. Other outcomes call onSimCheckFailed, while any exception dismisses loading
 * and shows the login-failed toast.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class SimInfoListener implements com.cmcc.hysso.sdk.client.TokenListener {
    final LoginFragment loginFragment;

    SimInfoListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    @Override
    public void onResult(JSONObject json) {
        boolean isCMCC = false;
        try {
            int resultCode = json.optInt("resultCode");
            if (resultCode == 102000) {
                // getInt throws when simCount is missing, which sends control to the catch block
                // rather than to onSimCheckFailed.
                int simCount = json.getInt("simCount");
                if (simCount != 0) {
                    int simId = -1;
                    JSONArray simList = json.optJSONArray("simInfo");
                    // A missing simInfo array makes optJSONArray return null, so the loop throws
                    // and the catch below handles it; break means only the first matching SIM is
                    // used.
                    for (int i = 0; i < simList.length(); i++) {
                        JSONObject simInfo = simList.getJSONObject(i);
                        String operator = simInfo.optString("operator");
                        if (TextUtils.equals(operator, "CMCC")) {
                            simId = simInfo.optInt("simId");
                            isCMCC = true;
                            loginFragment.requestTokenBySimId(simId);
                            break;
                        }
                    }

                    if (!isCMCC) {
                        loginFragment.onSimCheckFailed();
                    }
                } else {
                    loginFragment.onSimCheckFailed();
                }

            } else {
                loginFragment.onSimCheckFailed();
            }
        } catch (Exception e) {
            loginFragment.dismissLoading();
            LogEx.e("LoginFragment", e.getMessage());
            ToastHelper.getInstance()
                    .show(R.string.login_faild_for_sdk);
        }
    }
}
