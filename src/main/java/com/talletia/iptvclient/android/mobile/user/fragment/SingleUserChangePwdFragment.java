/*
 * Builds the change-password form and checks the three fields locally on submit. Only then does it
 * send the old and new password through SDKUserMgr.changePassword, with a ChangePasswordListener
 * that holds this fragment. The new password stays in a field between the request and
 * onModifySuccess, which saves it in UserProfile, logs in again through LoginManager and finishes
 * the activity. The back button closes the hosting activity without sending anything.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import java.util.HashMap;

/**
 * Changes the login password: the old one, the new one twice. On success the new password is
 * kept and the account logs in again with it.
 */
public class SingleUserChangePwdFragment extends SupportFragment implements View.OnClickListener {
    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    TextView tipText;
    private Button submitButton;
    /**
     * Set from the new-password field on each submit click; onModifySuccess reads it, so the
     * password saved and used for the new login comes from the most recent click.
     */
    private String newPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_pwd_fragment, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(StringResolver.getString(R.string.common_change_password));
        // The fragment listens for both the back and the submit buttons, and onClick tells them
        // apart by view id.
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        oldPwdEdit = (EditText) view.findViewById(R.id.edt_old_pwd);
        newPwdEdit = (EditText) view.findViewById(R.id.edt_new_pwd);
        confirmPwdEdit = (EditText) view.findViewById(R.id.edt_confirm_pwd);
        tipText = (TextView) view.findViewById(R.id.txt_pwd_tip);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setText(StringResolver.getString(R.string.common_submit));
        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // getActivity() is null once the fragment is detached, so finishing is skipped then.
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // The password fields are read without trimming, so surrounding spaces are part of the
        // password.
        String oldPwd = oldPwdEdit.getText().toString();
        newPassword = newPwdEdit.getText().toString();
        // Emptiness is checked before the match, so an empty new password with an empty confirm
        // field shows pwd_empty rather than pwd_not_same.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPassword)) {
            showTip(R.string.pwd_empty);
        } else if (!newPassword.equals(confirmPwdEdit.getText().toString())) {
            showTip(R.string.pwd_not_same);
        } else {
            // a tip from an earlier try no longer applies once the form is sent
            tipText.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("oldpassword", oldPwd);
            params.put("newpassword", newPassword);
            // The request keys are oldpassword and newpassword; the answer comes back through the
            // ChangePasswordListener created with this fragment.
            new SDKUserMgr().changePassword(params, new ChangePasswordListener(this));
        }
    }

    private void showTip(int resId) {
        tipText.setText(StringResolver.getString(resId));
        tipText.setVisibility(View.VISIBLE);
    }

    /** The server took the new password: keep it, log in again with it, close the page. */
    final void onModifySuccess() {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.pwd_modify_success));
        UserProfile profile = new UserProfile(getActivity());
        // The new password is stored before logging in again, and the login uses the account name
        // already held in the profile.
        profile.setPassword(newPassword);
        LoginManager.getInstance().login(profile.getAccountName(), newPassword);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
