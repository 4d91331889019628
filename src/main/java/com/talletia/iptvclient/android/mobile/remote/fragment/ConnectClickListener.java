/*
 * Switches the fragment between its connected and disconnected display. The choice depends on
 * whether DensityUtils.isViewVisible reports the clicked view as visible within the fragment's
 * activity.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.DensityUtils;

/**
 * 连接按钮监听
 */
class ConnectClickListener implements View.OnClickListener {

    final RemoteControlFragment fragment;

    ConnectClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        boolean isConnected = DensityUtils.isViewVisible(fragment.activity, v);
        if (isConnected)

        {
            fragment.showConnected();
        } else

        {
            fragment.showDisconnected();
        }

    }



}
