/*
 * Receives the channel-detail reply from SDKChannelMgr, turns each entry of its "data" array into
 * a ChannelBean on the owning RemoteDirectionLayout, then redraws the layout and shows the channel
 * list.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDetailListener implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {

    final RemoteDirectionLayout layout;

    ChannelDetailListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returnCode, String msg, String data) {
        LogEx.d("RemoteDirectionLayout", "returnCode:" + returnCode);
        LogEx.d("RemoteDirectionLayout", "msg:" + data);
        // Only return code "0" is parsed; any other code is logged above and otherwise leaves the
        // layout untouched.
        if ("0".equals(returnCode)) {
            try {
                JSONObject result = new JSONObject(data);
                JSONArray jsonChannels = result.getJSONArray("data");
                for (int i = 0; i < jsonChannels.length(); i++) {
                    // Beans are appended to the existing list, not swapped in. If a later entry
                    // fails to parse, the ones already added stay and the refresh below is
                    // skipped.
                    ChannelBean channel = ChannelBean.fromJson(jsonChannels.getJSONObject(i));
                    layout.channels.add(channel);
                }
                layout.refreshView();
                layout.showChannels();
            } catch (Exception e) {
                LogEx.e("RemoteDirectionLayout", e.getMessage());
            }
        }
    }
}
