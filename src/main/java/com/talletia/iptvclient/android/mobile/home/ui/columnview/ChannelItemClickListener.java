/*
 * Handles taps on recommended channel items. It requests the TV tab first, then looks up the
 * tapped channel's code and announces the switch half a second later through
 * ChannelCodeSwitchRunnable.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.tv.adapter.RecommendAdapter;

import org.greenrobot.eventbus.EventBus;

class ChannelItemClickListener implements RecommendAdapter.ItemClickListener
{
    private final HomeRecommendTVColumnView view;

    ChannelItemClickListener(HomeRecommendTVColumnView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position)
    {
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
        String channelCode = view.channels.get(position).getChannelcode();
        // The code is read now, at tap time. postDelayed runs the task on the UI thread after 500
        // ms.
        view.moreText.postDelayed(new ChannelCodeSwitchRunnable(this, channelCode), 500);
    }
}
