/*
 * Handles the confirm button of the unlock password dialog by comparing the typed text with the
 * user's profile password.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class UnlockPasswordConfirmListener implements android.content.DialogInterface.OnClickListener {

    UnlockPasswordConfirmListener(XingSinglePlayerFragment fragment, EditText editText, Context context, InputDialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // On a match, the keyboard and dialog close. Play types "1", "10" and "14" are unlocked,
        // and play restarts if resumeAfterUnlock is set and the player is prepared. lockCallback
        // is told on every match.
        if (editText.getText().toString().equals(fragment.userInfo.getProfilePassword())) {
        	fragment.hideSoftInput(editText, context);
            dialog.dismiss();
            if (fragment.playType.equals("1") || fragment.playType.equals("10") || fragment.playType.equals("14")) {
            	fragment.unlockPlay();
                if (fragment.resumeAfterUnlock && fragment.playerPrepared)
                	fragment.startPlay();
            }
            fragment.lockCallback.onUnlocked();
            return;
        }
        // On a mismatch, an Innovative_Service_Flag of "2" closes the keyboard and dialog without
        // unlocking or telling lockCallback.
        if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag")))
        {
        	fragment.hideSoftInput(editText, context);
            dialog.dismiss();
            return;
        } else
        {
            // With any other flag value, the field is cleared and a wrong-password tip is shown;
            // the dialog is not dismissed here, so the user can retry.
            editText.setText("");
            dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            return;
        }
    }

    final XingSinglePlayerFragment fragment;
    final EditText editText;
    final Context context;
    final InputDialog dialog;
}
