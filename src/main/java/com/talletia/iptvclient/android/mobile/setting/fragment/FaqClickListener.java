/*
 * Opens the FAQ screen by starting a new FAQFragment from the settings fragment on every tap.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class FaqClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    FaqClickListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onClick(View view) {
        settingsFragment.start(new com.talletia.iptvclient.android.mobile.setting.fragment.FAQFragment());
    }
}
