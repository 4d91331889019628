package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.View;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/** The "no box chosen" panel over the remote pad; showing it also searches for boxes again. */
class DeviceStateView {
    final RemoteDirectionLayout layout;
    final View view;

    DeviceStateView(RemoteDirectionLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    void show() {
        view.setVisibility(View.VISIBLE);
        DlnaManager.getInstance().refresh();
    }

    void hide() {
        view.setVisibility(View.GONE);
    }
}
