/*
 * Back-button handler that calls the setting fragment's pop() on every tap.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class SettingBackListener implements android.view.View.OnClickListener {
    final SettingFragment settingFragment;

    SettingBackListener(SettingFragment settingFragment1) {
        settingFragment = settingFragment1;
    }

    @Override
    public void onClick(View view) {
        settingFragment.pop();
    }
}
