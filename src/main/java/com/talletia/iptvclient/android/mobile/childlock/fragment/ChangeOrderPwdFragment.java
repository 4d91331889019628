/*
 * Reads the old and new purchase PIN from three fields, checks the new one locally and sends a
 * change request. ChangePinReturnListener brings the return code back to onChanged, which on
 * success stores the PIN with ChildLockHelper and closes the page.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.video.androidsdk.service.SDKUserMgr;

import java.util.HashMap;

/**
 * Changes the purchase PIN (HostActivity "changeorderpsd"): old PIN, new PIN of 4 digits twice.
 * The server keeps it as the user's orderpwd (changepassword with passwordtype "order").
 */
public class ChangeOrderPwdFragment extends SupportFragment {
    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    /**
     * The PIN sent with the last request, kept so that onChanged stores exactly that value even if
     * the field changes meanwhile.
     */
    String newPin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.childlock_change_pin, container, false);
        oldPwdEdit = (EditText) root.findViewById(R.id.change_pin_old);
        newPwdEdit = (EditText) root.findViewById(R.id.change_pin_new);
        confirmPwdEdit = (EditText) root.findViewById(R.id.change_pin_confirm);
        root.findViewById(R.id.change_pin_back).setOnClickListener(new ChildLockBackListener(this));
        root.findViewById(R.id.change_pin_submit).setOnClickListener(new ChangePinSubmitListener(this));
        return root;
    }

    void submit() {
        newPin = newPwdEdit.getText().toString();
        // matches needs the whole text to be four digits: "1234" passes, while "123", "12345" and
        // "12a4" fail.
        if (!newPin.matches("\\d{4}")) {
            ToastHelper.getInstance().show(R.string.profile_pwd_require);
        } else if (!newPin.equals(confirmPwdEdit.getText().toString())) {
            // Reached when the confirmation text differs from the new PIN; the old PIN is never
            // checked locally, only by the server.
            ToastHelper.getInstance().show(R.string.profile_pwd_diff);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("passwordtype", "order");
            params.put("oldpassword", oldPwdEdit.getText().toString());
            params.put("newpassword", newPin);
            new SDKUserMgr().changePassword(params, new ChangePinReturnListener(this));
        }
    }

    void onChanged(String returnCode) {
        // Only "0" counts as success; any other code, or null, shows the wrong old password hint
        // and keeps the page open.
        if (TextUtils.equals("0", returnCode)) {
            // The local copy is updated only after the server has accepted the change.
            ChildLockHelper.getHelper(activity).setOrderPwd(newPin);
            ToastHelper.getInstance().show(R.string.profile_pcb_modifysuccess);
            activity.finish();
        } else {
            ToastHelper.getInstance().show(R.string.profile_old_password_error_hint);
        }
    }
}
