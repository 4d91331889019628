/*
 * Opens a live channel picked from the search results list. It bounds-checks the position, and
 * when the "isAt" property is "1" it also requires the UI frame config to allow live TV, showing
 * an info dialog otherwise. It then posts a TabSwitchEvent for the TV tab and, through the
 * fragment's handler, runs LiveTabSwitchTask 500 ms later, which selects the channel by its
 * program code and closes the search.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播搜索结果列表项点击监听器
 * 
 */
class LiveItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchLiveFragment fragment;

    LiveItemClickListener(SearchLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list or a position at or past the end is ignored without any message.
        if (fragment.searchResults != null && position < fragment.searchResults.size()) {
            // The live-TV check applies only when the property is exactly "1"; any other value,
            // null included, skips it.
            if ("1".equals(ConfigMgr.readPropertie("isAt"))) {
                // 读取配置文件中At服务器是否支持直播功能
                String strIsSupportLiveTV = UiFrameConfig.getValue("Is_SupportLiveTV");
                LogEx.d("BaseDAO", "strIsSupportLiveTV :" + strIsSupportLiveTV);
                if (!"1".equals(strIsSupportLiveTV)) {
                    AlertDialogs.showOkDialog(fragment.context,
                            StringResolver.getString(R.string.at_not_support_tv_info), null);
                    return;
                }
            }
            ChannelDetail channel = fragment.searchResults.get(position);
            // A null entry at a valid position is ignored.
            if (channel != null) {
                String channelName = channel.getProgramCode();
                EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
                // The ChannelSelectEvent is therefore posted 500 ms after the tab switch event,
                // not together with it.
                fragment.handler.postDelayed(new LiveTabSwitchTask(this, channelName), 500);
            }
        }
    }

}
