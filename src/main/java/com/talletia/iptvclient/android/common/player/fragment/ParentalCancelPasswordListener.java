/*
 * Handles the cancel button of a parental password InputDialog opened for a ControlPlayerFragment.
 * A click broadcasts ParentalLockEvent(false) on the default EventBus and then closes the dialog
 * given to the constructor, not the DialogInterface passed to onClick, so that stored dialog is
 * the one that closes.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.eventbus.parental.ParentalLockEvent;

import org.greenrobot.eventbus.EventBus;

class ParentalCancelPasswordListener implements DialogInterface.OnClickListener {
    final InputDialog dialog;
    final ControlPlayerFragment fragment;

    ParentalCancelPasswordListener(ControlPlayerFragment fragment, InputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Cancelling posts ParentalLockEvent with false before dismissing, and nothing is added to
        // unlockedItems.
        EventBus.getDefault().post(new ParentalLockEvent(false));
        dialog.dismiss();
    }
}
