/*
 * Opens the today's-prevue list. On a tap that isn't too frequent, it posts a FragmentOpenEvent
 * carrying a new TodayWatchPrevueListFragment on the default EventBus, leaving the event's
 * subscriber to show it.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.home.fragment.TodayWatchPrevueListFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 打开今日预告列表
 */
class PrevueClickListener implements android.view.View.OnClickListener
{
    private final TodayPrevueColumnView view;

    PrevueClickListener(TodayPrevueColumnView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        if (!NetworkUtil.isOperateTooFrequent())
        {
            FragmentOpenEvent event = new FragmentOpenEvent();
            // A fresh fragment is built on every accepted tap.
            event.setFragment(new TodayWatchPrevueListFragment());
            EventBus.getDefault().post(event);
        }
    }
}
