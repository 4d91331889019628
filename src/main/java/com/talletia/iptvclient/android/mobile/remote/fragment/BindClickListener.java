package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.view.View;

/** Opens the bind dialog (type an IPTV account or scan its QR code). */
class BindClickListener implements View.OnClickListener {
    final RemoteControlFragment fragment;

    BindClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showBindDialog();
    }
}
