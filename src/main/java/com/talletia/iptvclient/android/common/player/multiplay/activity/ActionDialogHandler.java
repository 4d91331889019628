/*
 * Answers the mobile-network hint dialog for the multi-play screen: confirming enables mobile
 * playback and resumes the players, cancelling stops them all and closes the activity.
 */
package com.talletia.iptvclient.android.common.player.multiplay.activity;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.network.NetworkHintDialog;

class ActionDialogHandler implements NetworkHintDialog.NetworkHintListener {
    final MultiPlayActivity activity;

    ActionDialogHandler(MultiPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Set before resuming so that NetChangeListener, which reads this flag on mobile networks,
        // no longer pauses playback and re-shows the dialog.
        BaseApp.getInstance().setMobilePlayAllowed(true);
        activity.playController.resumeAll(false);
    }

    @Override
    public void onCancel() {
        activity.playController.stopAll();
        activity.finish();
    }
}
