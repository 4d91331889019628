/*
 * Handles a DLNA transport-state reply. A healthy renderer state continues through
 * handleTransportReady; otherwise the helper falls back to a single seek.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class TransportInfoCallback implements DlnaManager.TransportInfoListener {
    final MultiScreenInteractionHelper helper;

    TransportInfoCallback(MultiScreenInteractionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTransportInfo(String returncode, String currentTransportState, String currentTransportStatus) {
        LogEx.d("MultiScreenInteractionHelper", "queryTransportInfo: returncode=" + returncode);
        LogEx.d("MultiScreenInteractionHelper", "queryTransportInfo: currentTransportState=" + currentTransportState);
        LogEx.d("MultiScreenInteractionHelper", "queryTransportInfo: currentTransportStatus=" + currentTransportStatus);
        // Counts as ready only when returncode is "0", the state is not NO_MEDIA_PRESENT and the
        // status is not ERROR_OCCURRED.
        if (returncode.equals("0") && !currentTransportState.equals("NO_MEDIA_PRESENT") && !currentTransportStatus.equals("ERROR_OCCURRED")) {
            helper.handleTransportReady();
        } else if (!helper.fallbackUsed) {
            helper.fallbackUsed = true;
            helper.seekTo(-1L, "");
        }
    }
}
