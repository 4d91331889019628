/*
 * Runnable that checks whether the favourite device is reachable and reports the result to the
 * manager. Under dmrLock it searches the SDK's renderer list for a device whose MAC matches the
 * favourite's, ignoring case, and asks the SDK to select it. It then does the same under dmsLock
 * with the server list. A select result of 0 counts as online. It finally sends an online event
 * with type 1, and it sends that event unconditionally when favDevCheckEnabled is false.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.cast.bean.DLNAEvent;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.log.LogEx;

import java.util.List;

class FavDevOnlineCheckTask implements Runnable {
    final DlnaManager manager;
    FavDevOnlineCheckTask(DlnaManager manager)
    {
        super();
        this.manager = manager;
    }
    @Override
    public void run() {
        LogEx.d("DLNAManager", "check favDev online ...");

        boolean isDMROnline = false;
        boolean isDMSOnline = false;

        // With no favourite, or a favourite without a MAC, both flags stay false, so no event is
        // sent while the check is enabled.
        if(this.manager.favoriteDevice != null && this.manager.favoriteDevice.getMacAddress() != null) {
            String tempMac = this.manager.favoriteDevice.getMacAddress();

            // DMR
            synchronized(manager.dmrLock) {
                List<Device> dmrList = SDKCastMgr.getInstance().getDMRList();
                // the first device with the favourite's MAC decides; a failed read retries the same index
                for(int nDmrSize = 0; nDmrSize < dmrList.size(); ) {
                    try {
                        Device dmrDevice = dmrList.get(nDmrSize);
                        if(dmrDevice == null) {
                            nDmrSize++;
                            continue;
                        }
                        if(!tempMac.equalsIgnoreCase(dmrDevice.getMacAddress())) {
                            nDmrSize++;
                            continue;
                        }

                        // Selecting doubles as the reachability probe, and only a return of 0
                        // counts as online. The DMS pass runs afterwards, so when both lists
                        // match, the server is the device selected last.
                        isDMROnline = SDKCastMgr.getInstance().selectDevice(dmrDevice) == 0;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        continue;
                    }
                    break;
                }
            }

            // DMS
            synchronized(manager.dmsLock) {
                List<Device> dmsList = SDKCastMgr.getInstance().getDMSList();
                for(int nDmsSize = 0; nDmsSize < dmsList.size(); ) {
                    try {
                        Device dmsDevice = dmsList.get(nDmsSize);
                        if(dmsDevice == null) {
                            nDmsSize++;
                            continue;
                        }
                        if(!tempMac.equalsIgnoreCase(dmsDevice.getMacAddress())) {
                            nDmsSize++;
                            continue;
                        }

                        isDMSOnline = SDKCastMgr.getInstance().selectDevice(dmsDevice) == 0;
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        continue;
                    }
                    break;
                }
            }
        }

        // Example: with the check enabled, the renderer select returns 0 and the server is not
        // listed, so isDMROnline is true and one online event is sent. If both selects are
        // nonzero, nothing is sent. With the check disabled the probe result is ignored.
        if(this.manager.favDevCheckEnabled) {
            if(isDMROnline || isDMSOnline) {
                DLNAEvent dlnaDevEvent = new DLNAEvent("dlna.device.online", Integer.toString(0), null, "10");
                this.manager.sendDeviceEvent(1, dlnaDevEvent);
            }
        }
        else {
            DLNAEvent dlnaDevEvent = new DLNAEvent("dlna.device.online", Integer.toString(0), null, "10");
            this.manager.sendDeviceEvent(1, dlnaDevEvent);
        }
    }

}
