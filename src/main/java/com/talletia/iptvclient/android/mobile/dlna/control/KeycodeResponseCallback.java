/*
 * Handles the SDK's reply to a send-keycode action. It logs the message and code, and calls
 * handleActionFailure with tag "11" when the code is 170002 or 170003.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.log.LogEx;

import java.util.Map;

class KeycodeResponseCallback implements SDKCastMgr.IDLNAActionCallback {
    final DlnaManager manager;
    KeycodeResponseCallback(DlnaManager manager)
    {
        super();
        this.manager = manager;
    }
    @Override
    public void onDLNAResponse(final String iResult, String strMsg,
            Map<String, String> mapResult) {
        LogEx.d("DLNAManager", "sendKeycode response: "+strMsg+ "["+iResult+"]");
        // iResult has to parse as an int; a non-numeric string throws NumberFormatException here.
        int result = Integer.parseInt(iResult);
        if(result == 170002 || result == 170003) {
            this.manager.handleActionFailure(null, "11");
        }
    }
}
