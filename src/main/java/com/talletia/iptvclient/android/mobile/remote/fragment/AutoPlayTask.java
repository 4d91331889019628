package com.talletia.iptvclient.android.mobile.remote.fragment;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

/** One background look at the box's state; runs again after the helper's period while running. */
class AutoPlayTask implements Runnable {
    final RemotePageHelper helper;

    AutoPlayTask(RemotePageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (!helper.running) {
            return;
        }
        DlnaManager.getInstance().queryTransportInfo(new HintTransportInfoListener(helper.fragment));
        helper.handler.postDelayed(this, RemotePageHelper.PERIOD);
    }
}
