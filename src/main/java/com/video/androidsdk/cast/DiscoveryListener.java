/*
 * One instance serves one search started by SDKCastMgr. A successful answer is parsed into fresh
 * lists, which then replace the manager's renderer and server lists under the manager's lock. The
 * init listener, if any, hears "0", and the notify listener hears only about the lists whose UDNs
 * differ. A failed request or an unreadable answer leaves the manager's lists as they were and
 * sends the error to the init listener alone.
 */
package com.video.androidsdk.cast;

import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the discovery answer ({devices:[{udn, friendlyname, mac, stbname, location, type}]}, type
 * "dmr", "dms" or "both") into the device lists and tells the listeners which lists changed.
 */
class DiscoveryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final SDKCastMgr manager;
    final SDKCastMgr.IInitDLNAListener initListener;

    DiscoveryListener(SDKCastMgr manager, SDKCastMgr.IInitDLNAListener initListener) {
        this.manager = manager;
        this.initListener = initListener;
    }

    @Override
    public void onDataReturn(String data) {
        ArrayList<Device> dmr = new ArrayList<Device>();
        ArrayList<Device> dms = new ArrayList<Device>();
        try {
            JSONArray devices = new JSONObject(data).optJSONArray("devices");
            // Without a "devices" array both lists stay empty and replace whatever the manager
            // held.
            for (int i = 0; devices != null && i < devices.length(); i++) {
                JSONObject item = devices.getJSONObject(i);
                Device device = new Device(item.optString("udn"), item.optString("friendlyname"),
                        item.optString("mac"), item.optString("stbname"), item.optString("location"));
                // A missing type counts as "dmr"; "both" or any other value fails both tests and
                // lands in both lists.
                String type = item.optString("type", "dmr");
                if (!"dms".equals(type)) {
                    dmr.add(device);
                }
                if (!"dmr".equals(type)) {
                    dms.add(device);
                }
            }
        } catch (Exception e) {
            LogEx.w(SDKCastMgr.TAG, "bad device list " + e.getMessage());
            // Parse errors reuse the failure path with -1.
            onFailReturn(-1, "bad device list");
            return;
        }
        boolean dmrChanged;
        boolean dmsChanged;
        SDKCastMgr.IDLNANotifyListener listener;
        // This is the manager's own monitor, which its synchronized getters and selectDevice also
        // take, so they see either the old lists or the new ones.
        synchronized (manager) {
            dmrChanged = !sameDevices(manager.dmrList, dmr);
            dmsChanged = !sameDevices(manager.dmsList, dms);
            manager.dmrList.clear();
            manager.dmrList.addAll(dmr);
            manager.dmsList.clear();
            manager.dmsList.addAll(dms);
            // The notify listener is read under the lock but called after the lock is released.
            listener = manager.notifyListener;
        }
        LogEx.d(SDKCastMgr.TAG, "found " + dmr.size() + " DMR, " + dms.size() + " DMS");
        if (initListener != null) {
            initListener.onInitDLNAReturn("0", "");
        }
        if (listener != null) {
            if (dmrChanged) {
                Map<String, ArrayList<Device>> map = new HashMap<String, ArrayList<Device>>();
                map.put("dmr", dmr);
                listener.onDLNANotify(SDKCastMgr.NOTIFY_DMR_CHANGED, map);
            }
            if (dmsChanged) {
                Map<String, ArrayList<Device>> map = new HashMap<String, ArrayList<Device>>();
                map.put("dms", dms);
                listener.onDLNANotify(SDKCastMgr.NOTIFY_DMS_CHANGED, map);
            }
        }
    }

    /**
     * Compares by position and UDN only: the same devices in another order count as a change, but
     * a renamed device with the same UDN does not.
     */
    private static boolean sameDevices(List<Device> old, List<Device> found) {
        if (old.size() != found.size()) {
            return false;
        }
        for (int i = 0; i < old.size(); i++) {
            if (!old.get(i).getUDN().equals(found.get(i).getUDN())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.w(SDKCastMgr.TAG, "device search failed " + errorCode);
        if (initListener != null) {
            initListener.onInitDLNAReturn(String.valueOf(errorCode), errorMsg);
        }
    }
}
