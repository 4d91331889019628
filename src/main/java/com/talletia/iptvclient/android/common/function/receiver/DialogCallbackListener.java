/*
 * Callback for the concurrent-login tip dialog. Both handlers have empty bodies, so pressing
 * either button runs nothing beyond what the dialog itself does.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.tip.CommonTipDialog;

/**
 * @ClassName: DialogCallbackListener
 * @Description: 接口回调类。
 */
class DialogCallbackListener implements CommonTipDialog.TipCallback {

    final MaxOnlineTerminalLogingTipReceiver receiver;

    DialogCallbackListener(MaxOnlineTerminalLogingTipReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
    }
}
