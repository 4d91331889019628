/*
 * Builds the favorites channel list for TVListFragment's second column from a favorites reply.
 * Channels in allChannels whose code matches a favourite are flagged as favourite, and those whose
 * column also matches are added to the given list. That list is then stored under secondColumn and
 * the channel list refreshed. The store and the refresh also run after a parse error, with
 * whatever the list holds by then.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FavoriteListCallback implements SDKFavoriteMgr.OnUserFavoriteListReturnListener {
    FavoriteListCallback(TVListFragment fragment, ArrayList list) {
        super();
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onUserFavoriteListReturn(String returnCode, String errorMsg, String msg) {
        try {
        	LogEx.d(TVListFragment.TAG, (new StringBuilder("returncode is ")).append(returnCode).append("   errormsg is ").append(errorMsg).append(",msg is ").append(msg).toString());
            JSONObject json = new JSONObject(msg);
            // msg is parsed as the reply body, and returncode "0" marks success. Each favourite
            // whose contentcode matches a channel flags that channel. The channel joins list only
            // if its columncode matches too.
            if ("0".equals(json.optString("returncode"))) {
                JSONArray favorites = json.getJSONArray("data");
                for (int i = 0; i < favorites.length(); i++) {
                    JSONObject favorite = favorites.getJSONObject(i);
                    // When allChannels is null, every favourite is skipped and the list gains
                    // nothing.
                    if (fragment.allChannels != null) {
                        for (int j = 0; j < fragment.allChannels.size(); j++) {
                            if (fragment.allChannels.get(j).getChannelcode().equals(favorite.getString("contentcode"))) {
                                fragment.allChannels.get(j).setIsfavourite("1");
                                // Example: a favourite with contentcode A and columncode C1, and
                                // channel A in column C2: the channel is flagged but not added. A
                                // favourite listed twice adds its channel twice.
                                if (fragment.allChannels.get(j).getColumncode().equals(favorite.getString("columncode")))
                                    list.add(fragment.allChannels.get(j));
                            }
                        }

                    }
                }

            }
        }
        catch (Exception exception) {
        	// A parse error or a missing data array or field stops the loop; channels handled
        	// before it keep their flag and their list entries.
        	LogEx.e(TVListFragment.TAG, (new StringBuilder("query channel favorite: ")).append(exception.getMessage()).toString());
        }
        // When channelsByColumn is null, the built list is not stored but the refresh still runs.
        if (fragment.channelsByColumn != null)
            fragment.channelsByColumn.put(fragment.secondColumn, list);
        fragment.refreshChannelList();
        return;
    }

    final TVListFragment fragment;
    final ArrayList list;
}
