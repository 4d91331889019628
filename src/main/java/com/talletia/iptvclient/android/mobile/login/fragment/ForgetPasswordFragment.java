/*
 * Resets a password with two requests to the IMP address from SDKUtil. The first asks SDKUserMgr
 * for a code; the second POSTs the account, code and new password to /ottuserresetpwd. Both
 * replies come back through a ForgetPasswordReturnListener, which calls onCodeSent or
 * onResetReturn. updateState runs on every text change in the three fields, so the button states
 * always match the current input.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.SMSCodeReq;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.servicesdk.util.SDKUtil;

/**
 * Forgot password (HostActivity type "findpw"): the account's phone gets an SMS code, which with a
 * new password resets the account's password on the IMP server; a dialog tells the outcome.
 */
public class ForgetPasswordFragment extends SupportFragment implements View.OnClickListener {
    final String tag = "ForgetPasswordFragment";
    EditText accountEdit;
    View clearButton;
    EditText codeEdit;
    EditText passwordEdit;
    Button getCodeButton;
    Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        accountEdit = (EditText) view.findViewById(R.id.forget_pwd_account);
        clearButton = view.findViewById(R.id.forget_pwd_account_clear);
        codeEdit = (EditText) view.findViewById(R.id.forget_pwd_code);
        passwordEdit = (EditText) view.findViewById(R.id.forget_pwd_new_password);
        getCodeButton = (Button) view.findViewById(R.id.forget_pwd_get_code);
        submitButton = (Button) view.findViewById(R.id.forget_pwd_submit);
        accountEdit.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        codeEdit.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        passwordEdit.addTextChangedListener(new ForgetPasswordTextWatcher(this));
        clearButton.setOnClickListener(new ForgetPasswordClearListener(this));
        view.setOnTouchListener(new ForgetPasswordTouchListener(this));
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        view.findViewById(R.id.forget_pwd_back).setOnClickListener(this);
        // Runs once so both buttons start disabled on an empty form.
        updateState();
        return view;
    }

    final void updateState() {
        String account = accountEdit.getText().toString().trim();
        getCodeButton.setEnabled(account.length() > 0);
        // For example, an account, a code and a five-character password leave submit disabled, and
        // a sixth character enables it. Only the account is trimmed; the other two fields are
        // checked by length only.
        submitButton.setEnabled(account.length() > 0 && codeEdit.getText().length() > 0
                && passwordEdit.getText().length() >= 6);
    }

    @Override
    public void onClick(View v) {
        // Read once here and used by both requests; it is trimmed the same way as in updateState.
        String account = accountEdit.getText().toString().trim();
        if (v.getId() == R.id.forget_pwd_get_code) {
            // The code request is made for the account as entered, so the account is expected to
            // be the phone number that receives the SMS.
            SMSCodeReq req = new SMSCodeReq(account, "3");
            new SDKUserMgr().querySMSCode("http://" + SDKUtil.getIMPAddress(), req, new ForgetPasswordReturnListener(this));
        } else if (v.getId() == R.id.forget_pwd_submit) {
            hideSoftInput();
            // The code is trimmed but the new password is sent exactly as typed.
            SDKNetHTTPRequest request = new SDKNetHTTPRequest();
            request.setParam("userid", account);
            request.setParam("smscode", codeEdit.getText().toString().trim());
            request.setParam("password", passwordEdit.getText().toString());
            request.startRequest("http://" + SDKUtil.getIMPAddress() + "/ottuserresetpwd", "POST",
                    new ForgetPasswordReturnListener(this));
        } else {
            // Back finishes the host activity itself, so anything else shown in that activity
            // closes too.
            hideSoftInput();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Handles the reply to the code request. On "0" a toast confirms the SMS and focus moves to
     * the code field, ready for typing.
     */
    final void onCodeSent(String returnCode, String errorMsg) {
        if ("0".equals(returnCode)) {
            ToastHelper.getInstance().show(R.string.login_code_sent);
            codeEdit.requestFocus();
        } else {
            ToastHelper.getInstance().show(errorMsg + "(" + returnCode + ")");
        }
    }

    final void onResetReturn(String returnCode, String errorMsg) {
        // The reply can arrive after the page has left its activity; in that case nothing is
        // shown.
        if (getActivity() == null) {
            return;
        }
        if ("0".equals(returnCode)) {
            // On success a one-button dialog appears, with a callback that holds this fragment.
            // Any other code shows a toast of the message followed by the code, so message m with
            // code 7 shows as m(7).
            new CustomDialog(getActivity(), 0, R.string.forget_password_reset_done, 0, R.string.common_ok, 0, 0, 0, 0,
                    new ForgetPasswordDialogCallback(this)).refresh();
        } else {
            ToastHelper.getInstance().show(errorMsg + "(" + returnCode + ")");
        }
    }
}
