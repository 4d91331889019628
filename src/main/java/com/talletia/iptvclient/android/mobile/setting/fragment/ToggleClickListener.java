/*
 * Passes a tap on to the settings fragment's handleToggle, always with the fixed argument 1.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ToggleClickListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onClick(View view) {
        settingsFragment.handleToggle(1);
    }
}
