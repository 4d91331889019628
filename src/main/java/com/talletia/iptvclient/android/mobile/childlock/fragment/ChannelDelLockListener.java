/*
 * Handles the lock SDK's delete-lock reply for one channel code. On result "0" it clears the
 * checked state of every row with a matching code and redraws the list once; other results change
 * nothing. Unlike the add-lock reply, it does not notify the fragment's lock listener.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;

/**
 * 解绑频道，传入要移除的锁对应的频道号，主要用于解锁成功后，更新频道列表页中解锁的频道状态
 */
class ChannelDelLockListener implements SDKLockMgr.OnDelLockReturnListener {

    final String channelCode;
    final AtTvChannelsLockFragment fragment;

    ChannelDelLockListener(AtTvChannelsLockFragment fragment, String channelCode) {
        this.fragment = fragment;
        this.channelCode = channelCode;
    }

    @Override
    public void onDelLockReturn(String result, String missionID) {
        if (TextUtils.equals("0", result)) {
            ArrayList<Boolean> arrayList = fragment.channelAdapter.getCheckedStates();
            for (int i = 0; i < arrayList.size(); i++) {
                // fragment.channels must line up index for index with the checked-state list, as
                // in the add-lock reply.
                if (((Channel) fragment.channels.get(i)).getChannelcode().equals(this.channelCode)) {
                    arrayList.set(i, false);    //将该频道设置为解锁
                    fragment.channelAdapter.setCheckedStates(arrayList);
                }
            }

            fragment.channelAdapter.notifyDataSetChanged();
            LogEx.d("TvChannelsLockFragmentN", "del lock done");
        }
    }
}
