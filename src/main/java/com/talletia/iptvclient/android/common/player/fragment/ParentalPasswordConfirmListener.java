/*
 * Confirm-button handler for the parental password dialog. On a match with the profile password it
 * records pendingItem as unlocked, closes the dialog, refreshes the controls and posts
 * ParentalLockEvent(true). On a mismatch, a UI frame flag decides between closing the dialog and
 * clearing the input with a wrong-password tip.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.eventbus.parental.ParentalLockEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import org.greenrobot.eventbus.EventBus;

class ParentalPasswordConfirmListener implements DialogInterface.OnClickListener {
    final ControlPlayerFragment fragment;
    final EditText input;
    final String pendingItem;
    final InputDialog dialog;

    ParentalPasswordConfirmListener(ControlPlayerFragment fragment, EditText input, String pendingItem, InputDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.pendingItem = pendingItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The profile is built lazily from the application context on the first check, which needs
        // fragment.activity to be non-null.
        if (fragment.userProfile == null) {
            fragment.userProfile = new UserProfile(fragment.activity.getApplicationContext());
        }
        if (TextUtils.equals(input.getText().toString(), fragment.userProfile.getProfilePassword())) {
            // The item is added before the controls refresh, so updateControls already sees it as
            // unlocked.
            fragment.unlockedItems.add(pendingItem);
            dialog.dismiss();
            fragment.updateControls();
            EventBus.getDefault().post(new ParentalLockEvent(true));
        } else {
            // When Innovative_Service_Flag equals "2" a wrong password just closes the dialog. Any
            // other value keeps the dialog open with an empty field for another try.
            if (TextUtils.equals("2", UiFrameConfig.getValue("Innovative_Service_Flag"))) {
                dialog.dismiss();
            } else {
                input.setText("");
                dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            }
        }
    }

}
