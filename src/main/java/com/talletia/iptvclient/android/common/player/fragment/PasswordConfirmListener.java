/*
 * Checks the text typed into a password dialog against the profile password in the fragment's
 * userInfo. On a match it hides the keyboard, dismisses the dialog, may start play, and tells
 * lockListener the content is unlocked. On a mismatch it either exits playback or clears the field
 * for another try, depending on the Innovative_Service_Flag setting.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final PlayerFragment fragment;
    final EditText input;
    final Context context;
    final InputDialog dialog;

    PasswordConfirmListener(PlayerFragment fragment, EditText input, Context context, InputDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.input.getText().toString().equals(this.fragment.userInfo.getProfilePassword())) {
            PlayerFragment.hideSoftInput(this.fragment, this.input, context);
            this.dialog.dismiss();
            // Only play types "1", "10" and "14" call onPasswordVerified. Play starts only when
            // playPending and playerPrepared are both true. Other types go straight to onUnlocked.
            if (this.fragment.playType.equals("1") || this.fragment.playType.equals("10") || this.fragment.playType.equals("14")) {
                this.fragment.onPasswordVerified();
                if (this.fragment.playPending && this.fragment.playerPrepared) {
                    this.fragment.startPlay();
                }
            }
            this.fragment.lockListener.onUnlocked();
            return;
        }
        // When Innovative_Service_Flag is "2", a wrong password ends playback instead of allowing
        // a retry. Any other value, including a missing one, shows the wrong-password tip.
        if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
            PlayerFragment.hideSoftInput(this.fragment, this.input, context);
            this.dialog.dismiss();
            this.fragment.exitPlayback(false);
            return;
        }
        this.input.setText("");
        this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
    }
}
