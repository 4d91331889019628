/*
 * Starts playback from the VIP page by posting a "play" PlayerControlEvent, then a ReloadEvent
 * only when fragment.fromMine is false, and finally calling finishAndPlay on the fragment, in that
 * order.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.multi.ReloadEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Play click: posts the play event and hands over to the fragment.
 */
class PlayClickListener implements View.OnClickListener {
    final VipMemberFragment fragment;

    PlayClickListener(VipMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PlayerControlEvent("play"));
        if (!fragment.fromMine) {
            EventBus.getDefault().post(new ReloadEvent());
        }
        fragment.finishAndPlay();
    }
}
