/*
 * Checks the transport info returned by the DLNA manager. When the status is usable, it requests
 * the play position and records the state on the fragment. Otherwise it posts message 3 so the
 * handler stops the polling loop.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class TransportInfoCallback implements DlnaManager.TransportInfoListener {
    final PlayListFragment playListFragment;

    TransportInfoCallback(PlayListFragment fragment) {
        this.playListFragment = fragment;
    }

    @Override // com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager.TransportInfoListener
    public void onTransportInfo(String returnCode, String transportState, String transportStatus) {
        LogEx.d("IPTVHttpRequest", "queryTransportInfo: returncode=" + returnCode);
        LogEx.d("IPTVHttpRequest", "queryTransportInfo: currentTransportState=" + transportState);
        LogEx.d("IPTVHttpRequest", "queryTransportInfo: currentTransportStatus=" + transportStatus);
        // All three values must pass for polling to go on. For example, "0", "PLAYING", "OK"
        // continues it, while "0", "NO_MEDIA_PRESENT", "OK" or any return code other than "0"
        // stops it.
        if (returnCode.equals("0") && !transportState.equals("NO_MEDIA_PRESENT") && !transportStatus.equals("ERROR_OCCURRED")) {
            this.playListFragment.queryPlayPosition();
            // The state is stored after the position query is started.
            this.playListFragment.playState = transportState;
            return;
        }
        LogEx.w("IPTVHttpRequest", "queryTransportInfo: STB status is wrong.");
        this.playListFragment.handler.sendEmptyMessage(3);
    }
}
