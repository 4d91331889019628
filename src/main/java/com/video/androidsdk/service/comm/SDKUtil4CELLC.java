package com.video.androidsdk.service.comm;

import java.util.HashMap;

/**
 * Helpers of the EPG server: its local time (yyyyMMddHHmmss), which signs the requests the app
 * sends to it.
 */
public class SDKUtil4CELLC {

    public interface OnEPGLocalTimeReturnListener {
        void onEPGLocalTimeReturn(String returncode, String errormsg, String localTime);
    }

    public void getEPGLocalTime(OnEPGLocalTimeReturnListener listener) {
        ServiceRequest.send("sdk_getepglocaltime.jsp", new HashMap<String, String>(),
                new EPGLocalTimeCallback(listener));
    }
}
