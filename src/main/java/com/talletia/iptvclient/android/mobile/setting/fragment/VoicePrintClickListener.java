/*
 * Saves the voice-print toggle's checked state as the boolean voiceprint in the private
 * user_profile preferences each time the toggle is tapped.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

/** Voice-print switch of SettingFragment: stores the switch state in the user profile prefs. */
class VoicePrintClickListener implements View.OnClickListener {
    final SettingFragment settingFragment;

    VoicePrintClickListener(SettingFragment settingFragment1) {
        settingFragment = settingFragment1;
    }

    @Override
    public void onClick(View view) {
        // Read after the tap, so this is the state the toggle has just changed to.
        boolean on = ((ToggleButton) view).isChecked();
        // apply writes the preference in the background rather than blocking the click.
        view.getContext().getApplicationContext().getSharedPreferences("user_profile", Context.MODE_PRIVATE)
                .edit().putBoolean("voiceprint", on).apply();
    }
}
