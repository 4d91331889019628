/*
 * Confirm callback that opens the settings screen through ActivityNavigator, unless the activity's
 * top fragment is already a SettingsFragment. Cancel does nothing.
 */
package com.talletia.iptvclient.android.mobile;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.setting.fragment.SettingsFragment;

/**
 * 设置切换回调
 */
 class SettingsSwitchCallback implements AlertDialogs.ConfirmCallback {
    private final MainActivity activity;

    SettingsSwitchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 若已经在设置，则不再切换
        if(!SettingsFragment.class.isInstance(activity.getTopFragment())) {
            ActivityNavigator.openSettings(activity);
        }
    }

    @Override
    public void onCancel() {

    }
}
