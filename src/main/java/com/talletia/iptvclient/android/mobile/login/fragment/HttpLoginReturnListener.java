/*
 * Handles the HTTP reply to a login request. On "0" it reads the account and the encoded password
 * from the JSON, decrypts the password and passes both to the fragment's login method. Transport
 * failures, other return codes and parse or decrypt errors each dismiss the loading indicator and
 * show a login-failed toast.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.AES;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AesUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class HttpLoginReturnListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final LoginFragment loginFragment;

    HttpLoginReturnListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    public void onFailReturn(int returnCode, String errorMsg) {
        LogEx.i("LoginFragment", "onFailReturn=errorcode=" + returnCode
                + ";errorMsg" + errorMsg);
        loginFragment.dismissLoading();
        ToastHelper
                .getInstance()
                .show(StringResolver.getString(R.string.login_faild_for_sdk) + "(" + returnCode + ")");
    }

    public void onDataReturn(String returnData) {
        LogEx.i("LoginFragment", "onDataReturn=" + returnData);
        try {
            JSONObject json = new JSONObject(returnData);
            // getString throws JSONException when returncode is absent, which lands in the outer
            // catch; optString below yields an empty string for a missing key instead.
            String jsonCode = json.getString("returncode");
            if (jsonCode.equals("0")) {
                String serviceAccount = json.optString("usercode");
                String servicePasd = json.optString("password");
                try {
                    String key = AES.getEncryptKey("communitykey");
                    // The password arrives URL-encoded, so it is decoded as UTF-8 before it is
                    // passed, with the bytes of the key from AES.getEncryptKey, to
                    // AesUtil.decryptByBase64.
                    String jutil = AesUtil.decryptByBase64(
                            URLDecoder.decode(servicePasd, "UTF-8"), key.getBytes());
                    LogEx.i("LoginFragment", "serviceAccount=" + serviceAccount);
                    servicePasd = jutil;
                    // An empty usercode in the reply falls back to the user code already held in
                    // the fragment's userInfo.
                    if (TextUtils.isEmpty(serviceAccount)) {
                        serviceAccount = loginFragment.userInfo.getUserCode();
                    }
                    loginFragment.login(serviceAccount, servicePasd);
                } catch (Exception e) {
                    loginFragment.dismissLoading();
                    ToastHelper.getInstance().show(R.string.login_faild_for_sdk);
                    LogEx.d("LoginFragment",
                            "aesDecryptByBase64=" + e.getMessage());
                }
            } else {
                loginFragment.dismissLoading();
                ToastHelper.getInstance().show(R.string.login_faild_for_sdk);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loginFragment.dismissLoading();
            ToastHelper.getInstance().show(R.string.login_faild_for_sdk);
        }
    }
}
