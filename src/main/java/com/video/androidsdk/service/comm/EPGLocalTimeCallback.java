/*
 * Takes the server's local time out of the answer and gives it to the listener with the return
 * code and message unchanged.
 */
package com.video.androidsdk.service.comm;

import org.json.JSONObject;

/**
 * Hands the "localtime" of the EPG server's answer to the listener ("" when there is none).
 */
class EPGLocalTimeCallback implements ServiceRequest.Callback {

    final SDKUtil4CELLC.OnEPGLocalTimeReturnListener listener;

    EPGLocalTimeCallback(SDKUtil4CELLC.OnEPGLocalTimeReturnListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        // Unparsable or empty data, as after a failed request, yields "". optString also gives ""
        // when the key is missing, so the listener never receives null here.
        String localTime = "";
        try {
            localTime = new JSONObject(data).optString("localtime");
        } catch (Exception e) {
            localTime = "";
        }
        listener.onEPGLocalTimeReturn(returncode, errormsg, localTime);
    }
}
