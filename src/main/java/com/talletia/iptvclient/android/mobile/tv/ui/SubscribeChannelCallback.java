/*
 * Turns the subscribed-channel response into channel objects taken from fragment.channels and
 * hands them to updatePackageChannels. Only the returncode inside the JSON body decides success;
 * the returnCode argument is just logged. Any exception while parsing is logged, and the channels
 * collected up to that point are still delivered, reversed. Afterwards, a FavoriteListEmptyEvent
 * is posted if the favorite list is loaded but empty.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.mobile.tv.event.FavoriteListEmptyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

    class SubscribeChannelCallback implements SDKSubscribeMgr.OnGetSubscribeChannelReturnListener {

        final TVScheduleFragment fragment;

        SubscribeChannelCallback(TVScheduleFragment liveservice1) {
            fragment = liveservice1;
        }

        @Override
        public void onGetSubscribeChannelReturn(String returnCode, String errorMsg, String rsp) {
            List<Channel> listPackageChannel = new ArrayList<Channel>();
            try {
                LogEx.d(fragment.TAG, "getSubscribeChannel returncode is " + returnCode + "   " + "errormsg is " + errorMsg +
                        "," + "rsp is " + rsp);
                JSONObject mJsonObject = new JSONObject(rsp);

                String mReturncode = mJsonObject.optString("returncode");
                if ("0".equals(mReturncode)) {

                    JSONArray datas = mJsonObject.getJSONArray("data");
                    if (listPackageChannel.size() > 0) {
                        listPackageChannel.clear();
                    }
                    // Each data entry is matched by channelcode against fragment.channels. Only
                    // the first match is taken, and codes with no match are skipped; for data [A,
                    // X, B] where X is unknown, the list becomes [A, B].
                    for (int j = 0; j < datas.length(); j++) {
                        JSONObject issubscribeobj = datas.getJSONObject(j);
                        if (fragment.channels != null) {
                            for (int i = 0; i < fragment.channels.size(); i++) {
                                if (fragment.channels.get(i).getChannelcode().equals(issubscribeobj.getString("channelcode"))) {
                                    listPackageChannel.add(fragment.channels.get(i));
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogEx.e(fragment.TAG, "query channel favorite: " + e.getMessage());
            }
            LogEx.d("AccountPersonDetailInfoFragment", "listPackageChannel.size()" + listPackageChannel.size());
            // Reversal flips the response order, so [A, B] is delivered as [B, A].
            Collections.reverse(listPackageChannel);
            fragment.updatePackageChannels(listPackageChannel);

            // 收藏列表为空时发送通知
            if (fragment.favoriteChannels != null && fragment.favoriteChannels.size() == 0) {
                EventBus.getDefault().post(new FavoriteListEmptyEvent());
            }

        }
    }
