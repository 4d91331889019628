/*
 * Handles the reply to adding a child lock on one channel. On success it marks that channel locked
 * in the fragment's lock state, redraws the list and title, refreshes the child lock state and
 * shows a success toast; on failure it shows the returned error message.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class TvChannelsLockAddListener implements SDKLockMgr.OnAddLockReturnListener {
    final TvChannelsLockFragment fragment;
    final String channelCode;

    TvChannelsLockAddListener(TvChannelsLockFragment fragment, String channelCode) {
        this.fragment = fragment;
        this.channelCode = channelCode;
    }

    @Override
    public void onAddLockReturn(String strReturnCode, String strErrormsg) {
        if ("0".equals(strReturnCode)) {
            // lockStateList and channelList are read as parallel lists, so index i refers to the
            // same channel in both; every index with a matching code is set.
            for (int i = 0; i < fragment.lockStateList.size(); i++) {
                if (fragment.channelList.get(i).getChannelcode().equals(channelCode)) {
                    fragment.lockStateList.set(i, true);
                }
            }
            fragment.channelAdapter.notifyDataSetChanged();
            fragment.updateTitle(); // the title counts the locked channels
            ChildLockHelper.refresh(fragment.activity);
            ToastHelper.getInstance().show(R.string.change_limit_level_success);
        } else {
            ToastHelper.getInstance().show(strErrormsg);
        }
    }
}
