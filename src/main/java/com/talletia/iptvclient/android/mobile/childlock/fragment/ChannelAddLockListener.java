/*
 * Handles the lock SDK's add-lock reply for one channel code. On error code "0" it marks every row
 * with a matching code as checked and reports the all checkbox state to the fragment's lock
 * listener. It then redraws the list once.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;

/**
 * 加锁结果回调，成功时将对应频道标记为已锁定并刷新频道列表
 */
class ChannelAddLockListener implements SDKLockMgr.OnAddLockReturnListener {

    final String channelCode;
    final AtTvChannelsLockFragment fragment;

    ChannelAddLockListener(AtTvChannelsLockFragment fragment, String channelCode) {
        this.fragment = fragment;
        this.channelCode = channelCode;
    }

    @Override
    public void onAddLockReturn(String errorCode, String state) {
        // Comparing from the literal makes a null error code fall through like any other failure.
        if ("0".equals(errorCode)) {
            ArrayList<Boolean> arrayList = fragment.channelAdapter.getCheckedStates();
            for (int i = 0; i < arrayList.size(); i++) {
                // Index i is used in both the checked-state list and fragment.channels, so both
                // must be in the same order and channels must be no shorter.
                if (((Channel) fragment.channels.get(i)).getChannelcode().equals(this.channelCode)) {
                    arrayList.set(i, true);    //将该频道设置为锁定
                    fragment.channelAdapter.setCheckedStates(arrayList);
                    // This is "1" when the all checkbox is currently checked and "0" otherwise;
                    // nothing here changes that checkbox first.
                    String state1 = fragment.allCheckBox.isChecked() ? "1" : "0";
                    if (null != fragment.lockListener) {
                        fragment.lockListener.onAllLockChanged(state1);
                    }
                }
            }

            fragment.channelAdapter.notifyDataSetChanged();
            LogEx.d("TvChannelsLockFragmentN", "add lock done");
        }
    }
}
