/*
 * Dialog button handler that dismisses the dialog, restarts MainActivity as the root of a fresh
 * task and closes the login fragment.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.CommonDialog;
import com.talletia.iptvclient.android.mobile.MainActivity;

class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    final LoginFragment loginFragment;
    final CommonDialog commonDialog;

    MainActivityDialogClickListener(LoginFragment fragment, CommonDialog dialog) {

        loginFragment = fragment;
        commonDialog = dialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        commonDialog.dismiss();
        Intent intent = new Intent(loginFragment.activity,
                MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK finishes every activity in the existing task, so the
        // user cannot navigate back into the old stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginFragment.startActivity(intent);
        loginFragment.closeFragment();
    }
}
