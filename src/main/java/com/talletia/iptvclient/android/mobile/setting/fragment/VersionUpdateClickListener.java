/*
 * Opens the version-update screen, choosing how to navigate by device type.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;

class VersionUpdateClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    VersionUpdateClickListener(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void onClick(View view) {
        // On tablets the fragment is started within the settings fragment. On phones a separate
        // HostActivity is launched with "fragmenttype" set to "VersionUpdate", the same mechanism
        // StoragePathScreenClickListener uses.
        if (BaseApp.isTablet(settingsFragment.context)) {
            settingsFragment.start(new com.talletia.iptvclient.android.common.update.VersionUpdateFragment());
        } else {
            Intent intent = new Intent(settingsFragment.getActivity(), com.talletia.iptvclient.android.mobile.HostActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fragmenttype", "VersionUpdate");
            intent.putExtras(bundle);
            settingsFragment.startActivity(intent);
        }
    }
}
