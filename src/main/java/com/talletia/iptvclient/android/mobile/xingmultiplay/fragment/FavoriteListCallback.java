package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FavoriteListCallback implements SDKFavoriteMgr.OnUserFavoriteListReturnListener {
    FavoriteListCallback(TVListFragment tvlistfragment, ArrayList arraylist) {
        super();
        this.fragment = tvlistfragment;
        this.list = arraylist;
    }

    @Override
    public void onUserFavoriteListReturn(String s, String s1, String s2) {
        try {
        	LogEx.d(TVListFragment.TAG, (new StringBuilder("returncode is ")).append(s).append("   errormsg is ").append(s1).append(",msg is ").append(s2).toString());
            JSONObject jsonobject = new JSONObject(s2);
            // s2 is parsed as the reply body, and returncode "0" marks success. Each favourite
            // whose contentcode matches a channel flags that channel. The channel joins list only
            // if its columncode matches too.
            if ("0".equals(jsonobject.optString("returncode"))) {
                JSONArray jsonarray = jsonobject.getJSONArray("data");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    if (fragment.allChannels != null) {
                        for (int j = 0; j < fragment.allChannels.size(); j++) {
                            if (fragment.allChannels.get(j).getChannelcode().equals(jsonobject1.getString("contentcode"))) {
                                fragment.allChannels.get(j).setIsfavourite("1");
                                if (fragment.allChannels.get(j).getColumncode().equals(jsonobject1.getString("columncode")))
                                    list.add(fragment.allChannels.get(j));
                            }
                        }

                    }
                }

            }
        }
        catch (Exception exception) {
        	LogEx.e(TVListFragment.TAG, (new StringBuilder("query channel favorite: ")).append(exception.getMessage()).toString());
        }
        // This runs after success and failure alike. The list, possibly empty or partial, is
        // stored under secondColumn when channelsByColumn exists, and the channel list always
        // refreshes.
        if (fragment.channelsByColumn != null)
            fragment.channelsByColumn.put(fragment.secondColumn, list);
        fragment.refreshChannelList();
        return;
    }

    final TVListFragment fragment;
    final ArrayList list;
}
