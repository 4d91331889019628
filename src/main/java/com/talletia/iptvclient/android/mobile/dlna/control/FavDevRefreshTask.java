/*
 * Runnable that re-probes the favourite device and announces its renderer state. It returns at
 * once when there is no favourite or it has no MAC. Under dmrLock it looks up the renderer with
 * the favourite's MAC and selects it, treating a 0 result as online. It then sends an offline or
 * online event with type 1 while still holding the lock. Under dmsLock it afterwards selects the
 * matching server; that result is ignored and triggers no event.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.cast.bean.DLNAEvent;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.log.LogEx;

import java.util.List;

class FavDevRefreshTask implements Runnable {
    final DlnaManager manager;
    FavDevRefreshTask(DlnaManager manager)
    {
        super();
        this.manager = manager;
    }
    @Override
    public void run() {
        LogEx.d("DLNAManager", "refresh favDev status ...");

        if(this.manager.favoriteDevice == null || this.manager.favoriteDevice.getMacAddress() == null)
            return;

        String tempMac = this.manager.favoriteDevice.getMacAddress();

        // DMR
        boolean isDMROnline = false;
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

                    isDMROnline = SDKCastMgr.getInstance().selectDevice(dmrDevice) == 0;
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    continue;
                }
                break;
            }

            // Offline is sent only when the check is enabled and the renderer was missing or its
            // select failed. With the check disabled, online is always sent. For example, an empty
            // renderer list gives offline if the check is enabled and online if it is disabled.
            if(this.manager.favDevCheckEnabled && !isDMROnline) {
                DLNAEvent dlnaDevEvent = new DLNAEvent("dlna.device.offline", Integer.toString(0), null, "10");
                this.manager.sendDeviceEvent(1, dlnaDevEvent);
            }
            else {
                DLNAEvent dlnaDevEvent = new DLNAEvent("dlna.device.online", Integer.toString(0), null, "10");
                this.manager.sendDeviceEvent(1, dlnaDevEvent);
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

                    // The return value is ignored, so the server selection has no bearing on the
                    // event sent above.
                    SDKCastMgr.getInstance().selectDevice(dmsDevice);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    continue;
                }
                break;
            }
        }
    }
}
