/*
 * OK button of the child-lock password dialog. It compares the typed text with the content's lock
 * password. On a match it plays the episode, hides the keyboard and dismisses the dialog. On a
 * mismatch it clears the field and shows a wrong-password tip.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class PasswordConfirmListener implements DialogInterface.OnClickListener {

    final SeriesEpisodeClickListener outer;
    final EditText passwordInput;
    final String episodeName;
    final InputDialog dialog;
    
    PasswordConfirmListener(SeriesEpisodeClickListener outer, EditText passwordInput, String episodeName, InputDialog dialog) {
        this.outer = outer;
        this.passwordInput = passwordInput;
        this.episodeName = episodeName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The password is read at click time, so it reflects the current contentInfo.
        String params = outer.fragment.contentInfo.getLockPassword();
        // The comparison is exact and case-sensitive. If the stored password is null, equals
        // returns false and no input can match.
        if (passwordInput.getText().toString().equals(params))
        {
            outer.fragment.playChild(episodeName);
            outer.fragment.hideKeyboard();
            dialog.dismiss();

        }
        else
        {
            // There is no dismiss call on this path, so the user can retry in the same dialog.
            passwordInput.setText("");
            dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
        }
    }
    
}
