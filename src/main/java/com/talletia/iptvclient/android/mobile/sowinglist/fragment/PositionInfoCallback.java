/*
 * Receives position info from the DLNA manager and stores the current and total times on the
 * fragment. It then posts message 4 so the handler refreshes the display. If no transport-info
 * poll (message 2) is queued, it schedules one 2000 ms later.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.dlna.bean.BackplayPositionInfoBean;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class PositionInfoCallback implements DlnaManager.BackplayPositionListener {
    final PlayListFragment playListFragment;

    PositionInfoCallback(PlayListFragment fragment) {
        this.playListFragment = fragment;
    }

    @Override // com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager.BackplayPositionListener
    public void onBackplayPosition(BackplayPositionInfoBean backplayPositionInfoBean) {
        // A null bean or empty push type counts as no usable data: the times are left alone and no
        // refresh or poll is scheduled.
        if (backplayPositionInfoBean == null || TextUtils.isEmpty(backplayPositionInfoBean.getPushtype())) {
            LogEx.w("IPTVHttpRequest", "queryPositionInfo: BackplayPostionInfoBean is null.");
            return;
        }
        this.playListFragment.currentTime = backplayPositionInfoBean.getRelTime();
        this.playListFragment.totalTime = backplayPositionInfoBean.getTrackDuration();
        this.playListFragment.handler.sendEmptyMessage(4);
        // The hasMessages check avoids adding another poll while one is already queued.
        if (!this.playListFragment.handler.hasMessages(2)) {
            this.playListFragment.handler.sendEmptyMessageDelayed(2, 2000L);
        }
    }
}
