/*
 * On click, ignores taps that NetworkUtil reports as too frequent. Otherwise it reloads the page
 * when a reload is pending, or posts a ChannelSwitchEvent with the page's channel code on the
 * default EventBus.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSwitchEvent;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Click listener that reloads the page or posts a channel switch event
 */
class ReminderClickListener implements View.OnClickListener {

    final PageRefreshable fragment;

    ReminderClickListener(PageRefreshable fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        // A pending reload takes priority over switching channel, so the switch event is only
        // posted once no reload is pending.
        if (fragment.pendingReload) {
            fragment.reload();
        } else {
            EventBus.getDefault().post(new ChannelSwitchEvent(fragment.channel.getChannelcode()));
        }
    }
}
