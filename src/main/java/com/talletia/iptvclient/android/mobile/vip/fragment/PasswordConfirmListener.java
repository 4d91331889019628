/*
 * Handles the OK button of the order-password dialog. It compares the typed text with the profile
 * password that the fragment holds. On a match it hides the keyboard, orders the fragment's
 * currentProduct from the saved anchor view, and closes the dialog.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final VipMemberFragment fragment;
    final EditText passwordInput;
    final View anchorView;
    final InputDialog dialog;

    PasswordConfirmListener(VipMemberFragment fragment, EditText passwordInput, View anchorView, InputDialog dialog) {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (passwordInput.getText().toString().equals
                (fragment.accountInfo.getProfilePassword())) {
            fragment.hideKeyboard(passwordInput);
            fragment.orderProduct(fragment.currentProduct, anchorView);
            dialog.dismiss();
        } else {
            // On a mismatch the dialog stays open: the field is cleared and a wrong-password tip
            // is shown so the user can try again.
            passwordInput.setText("");
            dialog.setTips(StringResolver.getString(R.string
                    .limitpwd_is_wrong));
        }
    }
}
