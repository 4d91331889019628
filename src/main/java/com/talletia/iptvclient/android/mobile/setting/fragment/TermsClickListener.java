/*
 * Starts a new TCFragment from the settings fragment on each tap; TcOpenClickListener then moves
 * from there to the web page.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class TermsClickListener implements android.view.View.OnClickListener {
    final SettingsFragment settingsFragment;

    TermsClickListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onClick(View view) {
        settingsFragment.start(new TCFragment());
    }
}
