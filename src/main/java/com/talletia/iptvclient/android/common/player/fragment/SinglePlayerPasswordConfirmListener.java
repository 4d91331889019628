/*
 * Checks the password typed into an InputDialog against the profile password in the fragment's
 * userConfig. A match hides the keyboard, closes the dialog and notifies lockListener; for content
 * types "1", "10" and "14" it also unlocks content, and starts play when both autoPlay and
 * playerActive are set. On a mismatch, when the Innovative_Service_Flag setting is "2", the dialog
 * just closes. Otherwise the field is cleared and a wrong-password tip is shown while the dialog
 * stays open.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class SinglePlayerPasswordConfirmListener implements DialogInterface.OnClickListener
{
    final SinglePlayerFragment singlePlayerFragment;

    final EditText passwordInput;

    final Context context;

    final InputDialog dialog;

    SinglePlayerPasswordConfirmListener(SinglePlayerFragment _singlePlayerFragment, EditText _passwordInput, Context _context,
            InputDialog _dialog)
    {
        singlePlayerFragment = _singlePlayerFragment;
        passwordInput = _passwordInput;
        context = _context;
        dialog = _dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        String passwordString = passwordInput.getText().toString();
        // Compared with String.equals, so case and spaces must match exactly.
        if (passwordString.equals(singlePlayerFragment.userConfig.getProfilePassword()))
        {
            singlePlayerFragment.hideKeyboard(passwordInput, context);
            dialog.dismiss();
            if (singlePlayerFragment.contentType.equals("1")
                    || singlePlayerFragment.contentType.equals("10")
                    || singlePlayerFragment.contentType.equals("14"))
            {
                singlePlayerFragment.unlockContent();
                if (singlePlayerFragment.autoPlay && singlePlayerFragment.playerActive)
                {
                    singlePlayerFragment.startPlay();
                }
            }
            // Called for every correct password, whatever the content type.
            singlePlayerFragment.lockListener.onUnlocked();
        }
        else
        {
            // Under flag "2" a wrong password neither unlocks nor notifies lockListener.
            if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag")))
            {
                singlePlayerFragment.hideKeyboard(passwordInput, context);
                dialog.dismiss();
            }
            else
            {
                passwordInput.setText("");
                dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            }
        }
    }
}
