/*
 * Takes the box's back-play position and, when it names a push type, copies push type, program id,
 * relative time and track duration into the layout's remotePlayInfo, then calls queryPlayInfo,
 * which sees the fresh values.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import com.talletia.iptvclient.android.mobile.dlna.bean.BackplayPositionInfoBean;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/** What the box plays (push type, content, position): then looked up on the server. */
class BackplayInfoListener implements DlnaManager.BackplayPositionListener {
    final RemoteDirectionLayout layout;

    BackplayInfoListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onBackplayPosition(BackplayPositionInfoBean bean) {
        // A null bean, or a null or empty push type, counts as a failed query, and nothing is
        // copied.
        if (bean == null || bean.getPushtype() == null || bean.getPushtype().isEmpty()) {
            layout.handleQueryFailure();
            return;
        }
        layout.remotePlayInfo.pushType = bean.getPushtype();
        layout.remotePlayInfo.programId = bean.getProgramid();
        layout.remotePlayInfo.realTime = bean.getRelTime();
        layout.remotePlayInfo.duration = bean.getTrackDuration();
        layout.queryPlayInfo();
    }
}
