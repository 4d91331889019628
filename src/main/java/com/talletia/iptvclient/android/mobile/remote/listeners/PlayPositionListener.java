/*
 * Passes the box's play position, answered through DlnaManager, to RemotePlayControlLayout, which
 * moves its seek bar and times from it.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import com.talletia.iptvclient.android.mobile.dlna.bean.BackplayPositionInfoBean;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/** The box's play position for the playback page. */
class PlayPositionListener implements DlnaManager.BackplayPositionListener {
    final RemotePlayControlLayout layout;

    PlayPositionListener(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onBackplayPosition(BackplayPositionInfoBean bean) {
        // The bean may be null; showPosition still updates the playing state before it checks for
        // that.
        layout.showPosition(bean);
    }
}
