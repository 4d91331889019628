/*
 * Receives the result of a login-info query. On returncode "0" it decrypts the returned password
 * and logs in with it and the returned user code. Any other code dismisses loading and shows an
 * auth-code-error toast.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.AES;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AesUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.service.LoginInfoQuery;

import java.net.URLDecoder;

class LoginInfoReturnListener implements LoginInfoQuery.OnLoginInfoReturnListener {
    final LoginFragment loginFragment;

    LoginInfoReturnListener(LoginFragment fragment) {

        loginFragment = fragment;
    }

    @Override
    public void onLoginInfoReturn(String returncode, String errorInfo, String usercode, String userpass) {
        if ("0".equals(returncode)) {
            LogEx.d("LoginFragment", "queryLoginInfo success (get password success)!\uff01!");
            try {
                String key = AES.getEncryptKey("communitykey");
                String jutil = AesUtil.decryptByBase64(
                        URLDecoder.decode(userpass, "UTF-8"), key.getBytes());
                LogEx.d("LoginFragment", "serviceAccount=" + usercode);
                String servicePasd = jutil;
                String serviceAccount = usercode;
                // An empty user code falls back to whatever is currently typed in the phone field.
                if (TextUtils.isEmpty(serviceAccount)) {
                    serviceAccount = loginFragment.phoneEdit.getText().toString();
                }
                loginFragment.login(serviceAccount, servicePasd);
            } catch (Exception e) {
                // Decryption failures show the generic login-failed toast, not the auth-code error
                // shown for a non-zero return code.
                loginFragment.dismissLoading();
                ToastHelper.getInstance().show(R.string.login_faild_for_sdk);
                LogEx.d("LoginFragment",
                        "OnLoginInfoReturn pares pasWordd or useId aesDecryptByBase64="
                                + e.getMessage());
            }
        } else {
            loginFragment.dismissLoading();
            ToastHelper.getInstance()
                    .show(StringResolver
                            .getString(R.string.authcode_is_error));
            LogEx.w("LoginFragment", "OnLoginInfoReturn=" + returncode
                    + "for error ifo=" + errorInfo);
        }
    }
}
