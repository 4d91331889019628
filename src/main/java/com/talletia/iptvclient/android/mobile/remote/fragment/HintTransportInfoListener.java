package com.talletia.iptvclient.android.mobile.remote.fragment;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/** Shows the box's transport state as the page hint ("PLAYING" ...), hidden when it plays nothing. */
class HintTransportInfoListener implements DlnaManager.TransportInfoListener {
    final RemoteControlFragment fragment;

    HintTransportInfoListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransportInfo(String returncode, String currentTransportState, String currentTransportStatus) {
        boolean playing = "0".equals(returncode) && "PLAYING".equals(currentTransportState);
        fragment.refreshAutoPlay(playing, currentTransportState);
    }
}
