/*
 * Handles message code 1, which marks a successful device-enable save: it shows the modify-success
 * toast, posts an AdInfo keyed "deviceenablecc" with the selected devices as value and their names
 * as subtitle on the default EventBus, then finishes the host activity. It ignores any other
 * message code.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class DeviceEnableHandler extends Handler {

    final DeviceEnableFragment fragment;

    DeviceEnableHandler(DeviceEnableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            Toast.makeText(fragment.activity, R.string.profile_pcb_modifysuccess,
                    Toast.LENGTH_SHORT).show();

            AdInfo ai = new AdInfo("deviceenablecc", fragment.selectedDevices);
            ai.setSubtitle(fragment.selectedDeviceNames);
            EventBus.getDefault().post(ai);

            fragment.getActivity().finish();
        }
    }
}
