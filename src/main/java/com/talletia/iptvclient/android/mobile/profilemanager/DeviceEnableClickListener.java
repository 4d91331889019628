/*
 * Starts device-authorization editing by sending the detail fragment's profile code and its device
 * flag string through openHostActivity with result code 1010. The flags go under the same
 * "devices" key that DeviceEnableFragment reads from its arguments, and clicks are ignored until a
 * profile code exists.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

//设备授权
class DeviceEnableClickListener implements View.OnClickListener {
    final ProfileManagerDetailFragment fragment;

    DeviceEnableClickListener(ProfileManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.profileCode == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("profilecode", fragment.profileCode);
        bundle.putString("devices", fragment.deviceFlags);
        bundle.putInt("resultcode", 1010);
        bundle.putString("resultflag", "RETURN_RESULT_CODE");
        bundle.putString("fragmenttype", "deviceenable");
        fragment.openHostActivity(bundle);
    }
}
