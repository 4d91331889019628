/*
 * Matches the user's favorite list, returned as JSON, against the channel list given at
 * construction and adds each matched channel to the fragment's favoriteChannels. Whatever happens,
 * it then clears isLoadingFavorites and sends refresh message 0, so the fragment's handler can
 * mark favorites in the results.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FavoriteListCallback implements SDKFavoriteMgr.OnUserFavoriteListReturnListener {
    final ArrayList channels;
    final SearchLiveFragment fragment;

    FavoriteListCallback(SearchLiveFragment fragment, ArrayList channels) {
        this.fragment = fragment;
        this.channels = channels;
    }

    @Override
    public void onUserFavoriteListReturn(String returnCode, String errorMsg, String data) {
        try {
            LogEx.d("BaseDAO", "returncode is " + returnCode + "   errormsg is " + errorMsg + ",msg is " + data);
            JSONObject response = new JSONObject(data);
            // Success is read from the "returncode" field inside the data, not from the returnCode
            // argument.
            if ("0".equals(response.optString("returncode"))) {
                JSONArray dataArray = response.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.getJSONObject(i);
                    if (this.channels != null) {
                        for (int j = 0; j < this.channels.size(); j++) {
                            // A channel matches when its code equals the item's contentcode and
                            // its column code equals the configured "TV_Column_All" value; the
                            // break adds at most one channel per favorite item.
                            if (((Channel) this.channels.get(j)).getChannelcode().equals(item.getString("contentcode")) && ((Channel) this.channels.get(j)).getColumncode().equals(UiFrameConfig.getValue("TV_Column_All"))) {
                                this.fragment.favoriteChannels.add(this.channels.get(j));
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure stops the loop but keeps the channels already added.
            LogEx.e("BaseDAO", "query channel favorite: " + e.getMessage());
        }
        this.fragment.isLoadingFavorites = false;
        this.fragment.refreshHandler.sendEmptyMessage(0);
    }
}
