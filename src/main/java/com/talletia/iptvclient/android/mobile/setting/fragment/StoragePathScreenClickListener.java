/*
 * Opens the storage-path settings screen in a separate HostActivity. The "fragmenttype" extra, set
 * to "SettingStoragePath", tells it which screen to show.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class StoragePathScreenClickListener implements android.view.View.OnClickListener {
    final SettingFragment settingFragment;

    StoragePathScreenClickListener(SettingFragment settingFragment1) {
        this.settingFragment = settingFragment1;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(settingFragment.getActivity(), com.talletia.iptvclient.android.mobile.HostActivity.class);
        Bundle bundle = new Bundle();
        // VersionUpdateClickListener uses the same key with "VersionUpdate", so the value alone
        // selects the screen.
        bundle.putString("fragmenttype", "SettingStoragePath");
        intent.putExtras(bundle);
        settingFragment.startActivity(intent);
    }
}
