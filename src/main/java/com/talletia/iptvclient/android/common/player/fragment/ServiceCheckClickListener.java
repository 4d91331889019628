/*
 * Click handler that, unless NetworkUtil reports operations too frequent, adds the current item to
 * recent history. When the fragment says it needs a refresh, it then posts a PlayerRefreshEvent.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.tv.event.PlayerRefreshEvent;

import org.greenrobot.eventbus.EventBus;

class ServiceCheckClickListener implements View.OnClickListener {
    final ControlPlayerFragment fragment;

    ServiceCheckClickListener(ControlPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A throttled click returns before any work, so neither the recent entry nor the refresh
        // happens.
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        fragment.addToRecent();
        if (fragment.needsRefresh()) {
            EventBus.getDefault().post(new PlayerRefreshEvent());
        }
    }
}
