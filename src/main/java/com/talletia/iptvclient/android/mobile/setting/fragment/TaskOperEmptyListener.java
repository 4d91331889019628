/*
 * Download task-operation listener that discards the three result strings it receives, so callers
 * that use it get no feedback on the outcome.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;

class TaskOperEmptyListener implements OnTaskOperReturnListener {
    final SettingsFragment settingsFragment;

    TaskOperEmptyListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onTaskOperReturn(String s, String s1, String s2) {
    }
}
