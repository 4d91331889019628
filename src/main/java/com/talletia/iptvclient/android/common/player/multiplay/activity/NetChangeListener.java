/*
 * Keeps the offline and mobile-data dialogs and the players in step with connectivity, pausing or
 * resuming every player through playController. The activity's skipNextWifiResume flag lets one
 * Wi-Fi event pass without dismissing the mobile dialog or resuming; it is cleared when consumed
 * and when the mobile dialog is raised.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.netstate.NetWorkUtil;
import com.talletia.iptvclient.android.common.netstate.NetworkStateListener;

class NetChangeListener extends NetworkStateListener {
    final MultiPlayActivity activity;

    NetChangeListener(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkChanged(NetWorkUtil.netType net) {
        super.onNetworkChanged(net);
        // Only wifi, CMNET, CMWAP and noneNet are handled; any other type leaves dialogs and
        // playback unchanged.
        if (net.equals(NetWorkUtil.netType.wifi)) {
            activity.netOffDialog.dismiss();
            if (activity.skipNextWifiResume) {
                activity.skipNextWifiResume = false;
            } else {
                activity.mobileNetDialog.dismiss();
                if (activity.playController != null) {
                    activity.playController.resumeAll(true);
                }
            }
        } else if (net.equals(NetWorkUtil.netType.CMNET) || net.equals(NetWorkUtil.netType.CMWAP)) {
            activity.netOffDialog.dismiss();
            // If mobile play is already allowed or no controller exists yet, playback is left
            // running and only the offline dialog is dismissed.
            if (!BaseApp.getInstance().isMobilePlayAllowed() && (activity.playController != null)) {
                activity.playController.pauseAll(false);
                activity.mobileNetDialog.show();
                // Back presses and outside touches cannot close the dialog, so the user must
                // choose one of its buttons.
                activity.mobileNetDialog.setCancelable(false);
                activity.mobileNetDialog.setCanceledOnTouchOutside(false);
                activity.skipNextWifiResume = false;
            }
        } else if (net.equals(NetWorkUtil.netType.noneNet)) {
            activity.netOffDialog.show();
            activity.mobileNetDialog.dismiss();
        }
    }

    @Override
    public void onNetworkLost() {
        activity.netOffDialog.show();
        activity.mobileNetDialog.dismiss();
        // Unlike onNetworkChanged, the base handler runs after the dialogs are updated.
        super.onNetworkLost();
    }
}
