/*
 * Checks a password typed into an input dialog against the profile password held in the fragment's
 * user info. On a match it posts the "parentcontral" navigation event, selects the menu position
 * it was built with, and closes the dialog. On a mismatch it either closes the dialog or clears
 * the field and shows a wrong-password tip, depending on a UI config flag. The fragment supplies
 * the EditText, the target position and the dialog it acts on.
 */
package com.talletia.iptvclient.android.mobile.user.fragmenthd;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.eventbus.navigation.NavigationEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import org.greenrobot.eventbus.EventBus;

class PasswordCheckListener implements DialogInterface.OnClickListener {
    final MenuFragmentHD fragment;
    final EditText passwordInput;
    final int position;
    final InputDialog dialog;

    PasswordCheckListener(MenuFragmentHD fragment, EditText passwordInput, int position, InputDialog dialog) {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String passwordStr = fragment.userInfo.getProfilePassword();
        String inputStr = passwordInput.getText().toString();
        // TextUtils.equals tolerates null, so a null profile password never matches the typed
        // string.
        if (TextUtils.equals(inputStr, passwordStr)) {
            EventBus.getDefault().post(new NavigationEvent("parentcontral", null));
            // A selected position of -1 means no menu item is highlighted yet, so the nav and
            // account header backgrounds switch to the selected look first.
            if (fragment.adapter.getSelectedPosition() == -1) {
                fragment.navBackgroundView.setBackground(fragment.context.getResources().getDrawable(R.drawable.nav_skin_normal_mine_hd));
                fragment.accountTopView.setBackgroundColor(fragment.context.getResources().getColor(R.color.mine_top_account_bg));
            }
            fragment.adapter.setSelectedPosition(position);
            fragment.adapter.refreshSelection();
            this.dialog.dismiss();
        } else {
            // When the flag is "2", a wrong password closes the dialog without offering a retry.
            if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))){
                this.dialog.dismiss();
            }else{
                passwordInput.setText("");
                this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            }
        }
    }
}
