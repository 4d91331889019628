/*
 * Opens the host activity's main menu when the view it is attached to is clicked.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.MainActivity;

class OpenMainMenuListener implements android.view.View.OnClickListener {
    final SettingFragment settingFragment;

    OpenMainMenuListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    /**
     * The activity is cast to MainActivity without a check, so this listener only works while the
     * fragment is hosted by MainActivity.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) settingFragment.getActivity()).openMainMenu();
    }
}
