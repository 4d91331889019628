/*
 * Handles the reply to the auth request that RegisterSubmitListener sends through FaceUtil. On
 * success, the returncode in the JSON body decides the outcome: "0" asks the user in a yes/no
 * dialog about face registration, "1" reports an existing account and moves focus back to the
 * account field, and any other code is only logged. On failure, the error code and description are
 * mapped to readable text and shown after the registration-failed message.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.CommonDialog;
import com.talletia.iptvclient.android.common.config.ErrorCodeMapper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.FaceUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResultCallback implements FaceUtil.FaceCallback {
    final RegisterSubmitListener owner;

    RegisterResultCallback(RegisterSubmitListener activity) {
        this.owner = activity;
    }

    public void onSuccess(String json) {
        try {
            JSONObject faceResultObj = new JSONObject(json);
            // If returncode is absent, getString throws JSONException. Malformed JSON throws the
            // same exception, so both cases reach the catch below and are only logged.
            String returncode = faceResultObj.getString("returncode");
            if ("0".equals(returncode)) {
                CommonDialog dialog = new CommonDialog(this.owner.owner.getActivity());
                dialog.setMessageResId(R.string.register_face_info);
                // Yes leads to registerFace with the stored account and password, and No logs in
                // directly with the same credentials. Both listeners reach the fragment through
                // this callback and its owner.
                dialog.setPositiveButton(R.string.common_yes, new RetryRegisterYesListener(this));
                dialog.setNegativeButton(R.string.common_no, new RetryRegisterNoListener(this));
                dialog.show();

            } else if ("1".equals(returncode)) {
                ToastHelper.getInstance().show(R.string.account_existed);
                // Both focusable flags are set before requestFocus, because a view that is not
                // focusable cannot take focus.
                this.owner.owner.accountEdit.setFocusable(true);
                this.owner.owner.accountEdit.setFocusableInTouchMode(true);
                this.owner.owner.accountEdit.requestFocus();
                LogEx.w(this.owner.owner.tag, "user exists");
            } else {
                LogEx.w(this.owner.owner.tag, json);
            }
        } catch (JSONException e) {
            LogEx.e(this.owner.owner.tag, e.getMessage());
        }
    }

    public void onFailure(int errorCode, String errorDescription) {
        String error = ErrorCodeMapper.getErrorMessage(errorDescription, errorCode);
        // For example, if the mapper returns "timeout", the toast reads the register_failed text,
        // a comma, then "timeout".
        String errorStr = StringResolver.getString(R.string.register_failed) + "," + error;
        ToastHelper.getInstance().show(errorStr);
        LogEx.d(this.owner.owner.tag, "resultCode:" + errorCode + "errormsg:" + errorDescription);
    }
}
