/*
 * Opens live TV without a specific channel. After a throttled tap, it posts a TabSwitchEvent for
 * the TV tab. Then, 500 ms later on the UI thread via moreText.postDelayed, it runs
 * PostEmptyEventRunnable to post a channel-select event with an empty code.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击打开直播
 */
class RecommendTvOpenClickListener implements android.view.View.OnClickListener
{
    private final HomeRecommendTVColumnView view;

    RecommendTvOpenClickListener(HomeRecommendTVColumnView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        if (!NetworkUtil.isOperateTooFrequent())
        {
            EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
            view.moreText.postDelayed(new PostEmptyEventRunnable(this), 500);
        }
    }
}
