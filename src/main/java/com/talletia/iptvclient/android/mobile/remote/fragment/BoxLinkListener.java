package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.net.Uri;
import android.text.TextUtils;

import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.remoteclientsdk.bean.DeviceEntity;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.log.LogEx;
import com.welleno.connector.ConnectionManager;

/**
 * The connected box's remote-client port (its config value "tcpport"): the remote-client SDK links
 * to the box's address on it, so its requests (the voice panel's text) reach the box over TCP.
 */
class BoxLinkListener implements DlnaManager.KeyValueListener {
    final Device device;

    BoxLinkListener(Device device) {
        this.device = device;
    }

    @Override
    public void onKeyValueResult(String keyValue) {
        if (TextUtils.isEmpty(keyValue) || !TextUtils.isDigitsOnly(keyValue)) {
            LogEx.w(RemoteControlFragment.TAG, "the box gives no remote-client port");
            return;
        }
        String ip = Uri.parse(device.getLocation()).getHost();
        ConnectionManager.getInstance().connect(new DeviceEntity(ip, Integer.parseInt(keyValue)));
    }
}
