/*
 * Receives the channel list the server returns for one column, parses the "data" array of the JSON
 * answer into Channel objects and passes them to LiveTVFragment.showColumnChannels, but only while
 * that column is still the fragment's current column.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Channels of one column, as the server lists them; shown if that column is still the selected
 * one.
 */
class LiveTVChannelListListener implements SDKChannelMgr.OnChannelListReturnListener {
    final LiveTVFragment fragment;
    final ColumnBean column;

    LiveTVChannelListListener(LiveTVFragment fragment, ColumnBean column) {
        this.fragment = fragment;
        this.column = column;
    }

    @Override
    public void onChannelListReturn(String returncode, String errormsg, String data) {
        ArrayList<Channel> channels = new ArrayList<Channel>();
        // Only return code "0" is parsed; any other code is logged, and an empty list follows.
        if ("0".equals(returncode)) {
            try {
                JSONArray array = new JSONObject(data).getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    channels.add(Channel.getChannelFromJSon(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                LogEx.e(fragment.TAG, "channel list of column: " + e.getMessage());
            }
        } else {
            LogEx.w(fragment.TAG, "channel list of column " + returncode + " " + errormsg);
        }
        // Reference check: an answer for a column the user has since left is dropped.
        if (fragment.currentColumn == column) {
            fragment.showColumnChannels(channels);
        }
    }
}
