/*
 * Handles the confirm button of a dialog raised from the SMS login fragment: it dismisses the
 * dialog, starts MainActivity and then finishes the login activity.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.CommonDialog;
import com.talletia.iptvclient.android.mobile.MainActivity;

class ReturnHomeDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommonDialog dialog;
    final LoginSMSFragment fragment;

    ReturnHomeDialogListener(LoginSMSFragment fragment, CommonDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialog.dismiss();
        // With the two flags, MainActivity starts as the root of a fresh task and the activities
        // of the old task are cleared, so Back cannot lead to the login screen.
        Intent intent = new Intent(fragment.activity, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(0x10008000);
        fragment.startActivity(intent);
        fragment.finishLoginActivity();
    }
}
