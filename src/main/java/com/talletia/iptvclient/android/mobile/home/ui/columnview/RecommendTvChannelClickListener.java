/*
 * Opens the recommended live channel held in view.operationValue. After a throttled tap, it
 * requests the TV tab, then posts the channel switch 500 ms later through ChannelSwitchRunnable.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击切换到推荐的直播频道
 */
class RecommendTvChannelClickListener implements android.view.View.OnClickListener
{
    private final HomeRecommendTVColumnView view;

    RecommendTvChannelClickListener(HomeRecommendTVColumnView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        if (!NetworkUtil.isOperateTooFrequent())
        {
            // An empty operation value means there is no channel to open, so the tap is ignored.
            if (!TextUtils.isEmpty(view.operationValue))
            {
                //打开对应直播频道
                Channel item = new Channel();
                item.setChannelcode(view.operationValue);
                EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
                // Only the code is set on the new Channel, which is all ChannelSwitchRunnable
                // reads. The task runs on the UI thread 500 ms after the tab-switch event is
                // posted.
                view.moreText.postDelayed(new ChannelSwitchRunnable(this, item), 500);

            }
        }
    }
}
