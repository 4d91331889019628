/*
 * Checks whether the favourite device is still reachable. Its MAC address is searched for,
 * ignoring case, first in the SDK's DMR list under the manager's dmrLock and then in the DMS list
 * under dmsLock. A match counts only if selectDevice returns 0. That outcome, together with the
 * manager's favDevCheckEnabled flag, decides whether an offline device event is sent through
 * sendDeviceEvent.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.cast.bean.DLNAEvent;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.log.LogEx;

import java.util.List;

class FavDeviceOfflineChecker implements Runnable {
    final DlnaManager manager;

    FavDeviceOfflineChecker(DlnaManager dlnaManager) {
        this.manager = dlnaManager;
    }

    @Override
    public void run() {
        boolean dmrFoundMatch = false;
        boolean dmsFoundMatch = false;
        LogEx.d("DLNAManager", "check favDev offline ...");
        // With no favourite device or no MAC address, both searches are skipped and both flags
        // stay false, so an offline event follows either way.
        if (!(this.manager.favoriteDevice == null || this.manager.favoriteDevice.getMacAddress() == null)) {
            String fav_dev_mac = this.manager.favoriteDevice.getMacAddress();
            synchronized (this.manager.dmrLock) {
                List<Device> devList = SDKCastMgr.getInstance().getDMRList();
                int i = 0;
                // an IndexOutOfBoundsException retries the same index, since the list may shrink meanwhile
                while (i < devList.size()) {
                    try {
                        Device d = devList.get(i);
                        if (d == null || !fav_dev_mac.equalsIgnoreCase(d.getMacAddress())) {
                            i++;
                        } else {
                            // The first matching entry ends the scan whether or not selection
                            // succeeds; a nonzero result leaves the flag false.
                            dmrFoundMatch = SDKCastMgr.getInstance().selectDevice(d) == 0;
                            break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The DMS list is searched even after a DMR match, so selectDevice can be called twice
            // for the same address.
            synchronized (this.manager.dmsLock) {
                List<Device> devList = SDKCastMgr.getInstance().getDMSList();
                int i = 0;
                while (i < devList.size()) {
                    try {
                        Device d = devList.get(i);
                        if (d == null || !fav_dev_mac.equalsIgnoreCase(d.getMacAddress())) {
                            i++;
                        } else {
                            dmsFoundMatch = SDKCastMgr.getInstance().selectDevice(d) == 0;
                            break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With the check enabled, offline is reported only when neither list has a successfully
        // selected match; with it disabled, offline is always reported.
        if (this.manager.favDevCheckEnabled) {
            // Example: a DMR match whose selectDevice returns 0 sets dmrFoundMatch, so no event is
            // sent.
            if (!dmrFoundMatch && !dmsFoundMatch) {
                this.manager.sendDeviceEvent(1, new DLNAEvent("dlna.device.offline", Integer.toString(0), null, "10"));
            }
            return;
        }
        this.manager.sendDeviceEvent(1, new DLNAEvent("dlna.device.offline", Integer.toString(0), null, "10"));
    }
}
