/*
 * Callback for the channel-list request: on success it parses the returned JSON and swaps the
 * whole channel cache. On any other outcome it only logs.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Replaces the cached channels with the list the server sent after a language change.
 */
class ChannelListReloadListener implements SDKChannelMgr.OnChannelListReturnListener {
    /**
     * Held only for its log tag, so messages from both classes share one tag.
     */
    final LanguageBoradcastReceiver receiver;

    ChannelListReloadListener(LanguageBoradcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChannelListReturn(String returnCode, String message, String val) {
        // Only return code "0" counts as success; any other code leaves the old cache in place.
        if (!"0".equals(returnCode)) {
            LogEx.w(receiver.tag, "channel list " + returnCode + " " + message);
            return;
        }
        try {
            // Expects an object with a "data" array. A missing key or bad JSON throws and is
            // logged below.
            JSONArray data = new JSONObject(val).getJSONArray("data");
            ArrayList<Channel> channels = new ArrayList<Channel>();
            for (int i = 0; i < data.length(); i++) {
                channels.add(Channel.getChannelFromJSon(data.getJSONObject(i)));
            }
            // The cache is replaced only after every entry has parsed. An empty "data" array
            // empties the cache, while a parse failure part way leaves it unchanged.
            ChannelCache.getInstance().setChannels(channels);
        } catch (Exception e) {
            LogEx.w(receiver.tag, "channel list parse " + e.getMessage());
        }
    }
}
