package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.view.View;

/** "Choose a box" on the no-box panel: the panel goes, the box picker comes. */
class StateChooseClickListener implements View.OnClickListener {
    final RemoteDirectionLayout layout;

    StateChooseClickListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.stateView.hide();
        layout.remoteFragment.showDeviceDialog();
    }
}
