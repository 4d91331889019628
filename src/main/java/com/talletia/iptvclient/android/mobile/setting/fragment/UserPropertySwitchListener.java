/*
 * Handles the user-property switch. A logged-in user gets a toast for on or off, and switching on
 * also requests user properties from the SDK, which UserPropertiesCallback handles. A user who is
 * not logged in gets a login dialog instead.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.widget.Toast;

import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.customview.view.ShSwitchView;

class UserPropertySwitchListener implements ShSwitchView.OnSwitchChangeListener {
    final SettingsFragment settingsFragment;

    UserPropertySwitchListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onSwitchChanged(boolean flag) {
        if (com.talletia.iptvclient.android.mobile.login.impl.LoginManager.isLoggedIn()) {
            if (flag) {
                Toast.makeText(settingsFragment.context, "打开了", 0).show();
                (new SDKUserMgr()).getUserProperties(new UserPropertiesCallback(this));
            } else {
                Toast.makeText(settingsFragment.context, "关闭了", 0).show();
            }
        } else {
            // The switch keeps its new position in this branch, and SwitchDialogCallback does
            // nothing after login either.
            com.talletia.iptvclient.android.common.util.AlertDialogs.showLoginDialogWithCallback(settingsFragment.activity, new SwitchDialogCallback(this));
        }
    }
}
