/*
 * Reacts to DLNA SDK events by rebuilding the activity's device list when a device comes online or
 * goes offline. On either event it clears activity.deviceList, posts a DlnaDeviceEvent with the
 * event name on the default EventBus, and copies the non-null devices from DlnaManager's current
 * list into activity.deviceList. The online event then also calls activity.onDeviceOnline().
 */
package com.talletia.iptvclient.android.mobile;

import com.video.androidsdk.cast.bean.DLNAEvent;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.dlna.DlnaDeviceEvent;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class DlnaEventHandler implements DlnaManager.DlnaEventListener {
    final MainActivity activity;

    DlnaEventHandler(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDlnaEvent(DLNAEvent event) {
        if (event == null) {
            return;
        }
        LogEx.d("MainActivity", "dlna event [" + event.getEvent() + "]");

        String eventName = event.getEvent();

        // Other event names are only logged.
        if ("dlna.device.online".equals(eventName)
                || "dlna.device.offline".equals(eventName)) {
            if(activity.deviceList != null) {
                activity.deviceList.clear();
            }
            List<Device> dmrlist =DlnaManager.getInstance().getDeviceList();

            LogEx.d("MainActivity"," dmrlist size = "+dmrlist.size());

            // The bus event is posted before activity.deviceList is refilled below, so at this
            // point the list is still empty.
            EventBus.getDefault().post(new DlnaDeviceEvent(eventName));

            Iterator iterator = dmrlist.iterator();

            while (iterator.hasNext())
            {
                final Device device = (Device)iterator.next();
                // If the activity has no deviceList, the devices are dropped rather than
                // collected.
                if ((device != null) && (activity.deviceList != null)) {
                    activity.deviceList.add(device);
                }
            }

            if ("dlna.device.online".equals(eventName)) {
                activity.onDeviceOnline();
            }
        }
    }
}
