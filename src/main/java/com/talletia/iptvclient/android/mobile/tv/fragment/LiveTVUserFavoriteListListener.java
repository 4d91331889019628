/*
 * Processes the user's favorite list returned by the favorite manager. It parses the JSON in msg,
 * flags each loaded channel whose code appears in the list as a favorite, collects the ones whose
 * column also matches, and hands the collected list to the fragment.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LiveTVUserFavoriteListListener implements SDKFavoriteMgr.OnUserFavoriteListReturnListener {
    final LiveTVFragment fragment;

    LiveTVUserFavoriteListListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserFavoriteListReturn(String returncode, String errormsg, String msg) {
        List<Channel> favoriteChannels = new ArrayList<>();
        try {
            LogEx.d(fragment.TAG, "getUserFavoriteList returncode is " + returncode + "   errormsg is " + errormsg + ",msg is " + msg);
            JSONObject reply = new JSONObject(msg);
            // Success is judged by the returncode inside msg, not by the returncode argument.
            if ("0".equals(reply.optString("returncode"))) {
                JSONArray favorites = reply.getJSONArray("data");
                if (favoriteChannels.size() > 0) {
                    favoriteChannels.clear();
                }
                for (int i = 0; i < favorites.length(); i++) {
                    JSONObject json = favorites.getJSONObject(i);
                    if (fragment.channelList != null) {
                        for (int j = 0; j < fragment.channelList.size(); j++) {
                            // A channel matching contentcode is flagged even if it sits in another
                            // column; only a columncode match adds it to the result, once per
                            // matching entry. An entry with contentcode "C1" and columncode "K2"
                            // flags C1 but adds it only if C1's column is K2.
                            if (fragment.channelList.get(j).getChannelcode().equals(json.getString("contentcode"))) {
                                fragment.channelList.get(j).setIsfavourite("1");
                                if (fragment.channelList.get(j).getColumncode().equals(json.getString("columncode"))) {
                                    LogEx.d(fragment.TAG, "current channel is favoriteItem=" + fragment.channelList.get(j).getChannelcode());
                                    favoriteChannels.add(fragment.channelList.get(j));
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            LogEx.e(fragment.TAG, "query channel favorite: " + e.getMessage());
        }
        // This runs after success and failure alike, so a bad reply or an exception still delivers
        // an empty or partial list. Channels absent from the reply are never set back to "0".
        fragment.updateFavoriteChannels(favoriteChannels);
        LogEx.d(fragment.TAG, " sdkQueryFavoriteChannelList finish");
    }
}
