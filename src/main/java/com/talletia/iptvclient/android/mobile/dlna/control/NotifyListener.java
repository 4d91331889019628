/*
 * Routes DLNA notifications by type: types 1 and 16 schedule the manager's DMR or DMS refresh task
 * after the shared delay, and any other type turns each map entry into a device event for the
 * manager.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.cast.bean.DLNAEvent;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;
import java.util.Map;

class NotifyListener implements SDKCastMgr.IDLNANotifyListener {
    final DlnaManager manager;

    NotifyListener(DlnaManager dlnaManager) {
        this.manager = dlnaManager;
    }

    @Override
    public void onDLNANotify(int type, Map<String, ArrayList<Device>> map) {
        if (type == 1) {
            DlnaManager.handler.postDelayed(this.manager.dmrRefreshTask, DlnaManager.delayMillis);
        } else if (type == 16) {
            DlnaManager.handler.postDelayed(this.manager.dmsRefreshTask, DlnaManager.delayMillis);
        } else {
            // The map is read only here, so for types 1 and 16 its contents are ignored.
            for (Map.Entry<String, ArrayList<Device>> entry : map.entrySet()) {
                DLNAEvent event = new DLNAEvent(entry.getKey(), entry.getKey(), "0", entry.getValue());
                // A NumberFormatException from one entry is logged and skipped, so the remaining
                // entries are still sent.
                try {
                    this.manager.sendDeviceEvent(-1, event);
                } catch (NumberFormatException e) {
                    LogEx.w("DLNAManager", "Got unknow event " + entry.getKey());
                }
            }
        }
    }
}
