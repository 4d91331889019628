/*
 * Handles the offline dialog's retry button: it dismisses the dialog and asks NetworkStateReceiver
 * to check connectivity again, passing the activity as context.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.network.NetOffHintDialog;
import com.talletia.iptvclient.android.common.netstate.NetworkStateReceiver;

class NetworkDialogHandler implements NetOffHintDialog.NetOffRetryListener {
    final MultiPlayActivity activity;

    NetworkDialogHandler(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.netOffDialog.dismiss();
        NetworkStateReceiver.checkNetworkState(this.activity);
    }
}
