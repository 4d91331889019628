/*
 * Handles the confirm button of the limit-password dialog. A match with the profile password saves
 * the input, closes the dialog, schedules a delayed pin-check event and plays the pending item.
 * When the Innovative_Service_Flag config is "2", a wrong entry is still saved and playback
 * starts. Otherwise the field is cleared and an error tip is shown.
 */
package com.talletia.iptvclient.android.common.player;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.player.model.PlayItem;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class LimitPasswordClickListener implements DialogInterface.OnClickListener {
    final PlayerActivity owner;
    final EditText input;
    final Context context;
    final InputDialog dialog;
    final int index;
    final PlayItem item;
    final Bundle bundle;

    LimitPasswordClickListener(PlayerActivity owner, EditText input, Context context, InputDialog dialog, int index, PlayItem item, Bundle bundle) {
        this.owner = owner;
        this.input = input;
        this.context = context;
        this.dialog = dialog;
        this.index = index;
        this.item = item;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String strPassword = input.getText().toString();

        // equals is called on the typed text, so a null profile password never matches.
        if (strPassword.equals(owner.userInfo.getProfilePassword())) {
            owner.savePassword(input, context);

            dialog.dismiss();
            Handler uiHandler = new Handler(Looper.getMainLooper());
            // The event is posted 200 ms later on the main thread, after the dialog has been
            // dismissed.
            uiHandler.postDelayed(new DelayedPasswordEventTask(this), 200);

            owner.playItem(index, item, bundle, context);
        } else if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
            owner.savePassword(input, context);
            // If the activity has not yet marked the password as verified, the play-URL failure
            // path runs before playback starts.
            if (!owner.passwordVerified) {
                owner.onPlayUrlFailed();
            }
            dialog.dismiss();
            owner.startPlayback();
        } else {
            //	Show error message
            input.setText("");
            dialog.setTips(StringResolver
                    .getString(R.string.limitpwd_is_wrong));
            if (!owner.passwordVerified) {
                owner.onPlayUrlFailed();
            }
        }
    }
}
