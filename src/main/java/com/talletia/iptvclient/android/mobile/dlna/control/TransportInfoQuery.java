/*
 * Handles the reply to a transport-info query by first reporting a device event to the manager and
 * then passing the return code, state and status to the listener supplied at construction.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.cast.bean.DLNAEvent;
import com.video.androidsdk.log.LogEx;

import java.util.Map;

class TransportInfoQuery implements SDKCastMgr.IDLNAActionCallback {
    final DlnaManager.TransportInfoListener callback;
    final DlnaManager manager;

    TransportInfoQuery(DlnaManager dlnaManager, DlnaManager.TransportInfoListener transportInfoListener) {
        this.manager = dlnaManager;
        this.callback = transportInfoListener;
    }

    @Override
    public void onDLNAResponse(String errcode, String msg, Map<String, String> map) {
        LogEx.d("DLNAManager", "query current transportinfo response: " + msg + "[" + errcode + "]");
        // Without a CurrentTransportState entry, the event is sent as null rather than as a
        // completion event.
        if (map == null || !map.containsKey("CurrentTransportState")) {
            this.manager.sendDeviceEvent(10, null);
        } else {
            this.manager.sendDeviceEvent(10, new DLNAEvent("dlna.gettransportinfo.complete", errcode, msg, map.get("CurrentTransportState")));
        }
        // A null map gives the listener "-1" and empty strings; keys absent from a non-null map
        // arrive as null.
        if (map != null) {
            this.callback.onTransportInfo(map.get("returncode"), map.get("CurrentTransportState"), map.get("CurrentTransportStatus"));
        } else {
            this.callback.onTransportInfo("-1", "", "");
        }
    }
}
