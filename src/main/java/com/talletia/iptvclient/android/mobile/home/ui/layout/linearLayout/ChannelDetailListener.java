/*
 * Handles a channel detail result for the banner view. It parses the returned channel, switches
 * the home screen to the TV tab through EventBus, then posts a ChannelSwitchTask 500 ms later to
 * select the channel by name. Errors are only logged.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDetailListener implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final HomeHorizontalBigBannerView bannerView;

    ChannelDetailListener(HomeHorizontalBigBannerView view) {
        bannerView = view;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String resultCode, String resultDes, String dataChannel) {
        // A non-"0" code is dropped without a log; "0".equals also copes with a null code.
        if ("0".equals(resultCode)) {
            try {
                JSONObject channelsObject = new JSONObject(dataChannel);
                JSONArray items = channelsObject.getJSONArray("data");
                // With an empty "data" array this fresh bean is kept, and the switch below runs
                // only if its name is non-empty.
                ChannelBean channelTmp = new ChannelBean();

                // Each pass overwrites channelTmp, so with several entries only the last one's
                // name is used.
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    channelTmp = ChannelBean.fromJson(item);
                }

                String channelName = channelTmp.getName();
                // switch to the TV tab first, then select the channel after a short delay
                if (!TextUtils.isEmpty(channelName)) {
                    EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
                    // View.postDelayed runs the task on the main thread after 500 ms.
                    bannerView.gallery.postDelayed(new ChannelSwitchTask(this,channelName), 500);
                }

            } catch (Exception e) {
                // JSON errors and any other exception are only logged; the user gets no feedback.
                LogEx.e("HomeHorizontalBigBannerView", e.getMessage());
            }
        }
    }
}
