/*
 * Builds the user's favorite channels from the favorites response. Each data entry is matched
 * against fragment.channels by both contentcode-to-channelcode and columncode. Every match, not
 * only the first, is flagged as favorited and collected. The list is reversed and passed to
 * updateFavoriteChannels even when parsing fails partway, and a FavoriteListEmptyEvent follows if
 * the fragment's favorite list is loaded but empty.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.mobile.tv.event.FavoriteListEmptyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

    // 获取用户频道收藏夹回调
    class UserFavoriteListCallback implements SDKFavoriteMgr.OnUserFavoriteListReturnListener {

        final TVScheduleFragment fragment;

        UserFavoriteListCallback(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }


        @Override
        public void onUserFavoriteListReturn(String returncode, String errormsg, String ricmsg) {
            List<Channel> listPackageChannel = new ArrayList<Channel>();
            try {
                LogEx.d(fragment.TAG, "getUserFavoriteList returncode is " + returncode + "   " + "errormsg is " + errormsg + "," + "msg is " + ricmsg);
                JSONObject mJsonObject = new JSONObject(ricmsg);

                String mReturncode = mJsonObject.optString("returncode");
                if ("0".equals(mReturncode)) {

                    JSONArray datas = mJsonObject.getJSONArray("data");
                    if (listPackageChannel.size() > 0) {
                        listPackageChannel.clear();
                    }

                    // With no channel list yet, nothing can match, and an empty list is delivered.
                    if (fragment.channels != null) {
                        for (int j = 0; j < datas.length(); j++) {

                            JSONObject issubscribeobj = datas.getJSONObject(j);
                            for (int i = 0; i < fragment.channels.size(); i++) {
                                // Both codes must match: an entry with contentcode C1 and
                                // columncode K1 picks a channel C1/K1 but not C1/K2. Duplicate
                                // entries add the channel twice.
                                if (fragment.channels.get(i).getChannelcode().equals(issubscribeobj.getString("contentcode")) && fragment.channels.get(i).getColumncode().equals(issubscribeobj.getString("columncode"))) {
                                    // Channels missing from the response keep whatever flag they
                                    // already had; only matches are set here.
                                    fragment.channels.get(i).setIsfavourite("1");//1为已收藏频道，
                                    listPackageChannel.add(fragment.channels.get(i));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogEx.e(fragment.TAG, "query channel favorite: " + e.getMessage());
            }
            Collections.reverse(listPackageChannel);
            fragment.updateFavoriteChannels(listPackageChannel);
            LogEx.d(fragment.TAG, " sdkQueryFavoriteChannelList finish");
            // 收藏列表为空时发送通知
            if (fragment.favoriteChannels != null && fragment.favoriteChannels.size() == 0) {
                EventBus.getDefault().post(new FavoriteListEmptyEvent());
            }
        }
    }
