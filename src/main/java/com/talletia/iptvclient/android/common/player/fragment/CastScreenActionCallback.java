/*
 * Handles the confirm and cancel buttons of a cast prompt. Confirm asks the DlnaManager singleton
 * to cast using the cast URL, name, codes, play type and position stored on the fragment. Cancel
 * defers to the fragment's onDialogCancel.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class CastScreenActionCallback implements CustomDialog.ConfirmListener {
    final PlayerFragment fragment;

    CastScreenActionCallback(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        DlnaManager.getInstance().cast(this.fragment.castUrl, this.fragment.castName, this.fragment.castContentCode, this.fragment.castColumnCode, this.fragment.castPlayType, this.fragment.castPosition);
        // The device dialog is closed and the cast control is shown only when IsSupportCastScreen
        // reads "1", and that property defaults to "0". In every case the cast itself has already
        // been requested.
        if ("1".equals(ConfigMgr.readPropertie("IsSupportCastScreen", "0"))) {
            if (this.fragment.deviceDialog != null && this.fragment.deviceDialog.isShowing()) {
                this.fragment.deviceDialog.dismiss();
            }
            this.fragment.showCastControl();
        }
    }

    @Override
    public void onCancel() {
        this.fragment.onDialogCancel();
    }
}
