/*
 * Checks the PIN typed into a dialog against the stored profile password. A match opens the
 * "orderpin" page and closes the dialog, and a mismatch is handled according to config.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PinConfirmClickListener implements DialogInterface.OnClickListener {
    final EditText pinInput;
    final InputDialog dialog;
    final MineFragment mineFragment;

    PinConfirmClickListener(MineFragment fragment, EditText orderPinEdittext, InputDialog inputDialog) {
        this.mineFragment = fragment;
        this.pinInput = orderPinEdittext;
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String localPin = mineFragment.profilePrefs.getProfilePassword();
        String inputPin = pinInput.getText().toString();
        // The typed text is never null because it comes from toString, so a null stored password
        // never matches.
        if (TextUtils.equals(inputPin, localPin)) {
            mineFragment.openPage("orderpin", null);
            dialog.dismiss();
        } else if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
            dialog.dismiss();
        } else {
            pinInput.setText("");
            dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
        }
    }
}
