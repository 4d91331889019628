/*
 * On a broadcast whose action is "onlineMax", builds a full-screen tip dialog with the
 * concurrent-login-limit message. Broadcasts with any other action are ignored.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.tip.CommonTipDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

/**
 * 登录终端数达到上限时弹出提示的接收器
 */
public class MaxOnlineTerminalLogingTipReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        if ("onlineMax".equals(intent.getAction())) {
            // Passed to the dialog as its cancelable flag, so the dialog is built as not
            // cancelable.
            Boolean cancelable = false;
            // Built with the receiver's Context. Only the third and fourth text slots are filled,
            // with the limit message and the OK label; the other slots are null. Button presses go
            // to DialogCallbackListener, whose handlers do nothing.
            new CommonTipDialog(
                    context,
                    R.style.FullScreenDialog,
                    R.layout.common_tip_dialog_layout,
                    R.id.common_confirm_dlg_view,
                    R.id.common_confirm_dlg_title,
                    R.id.common_confirm_dlg_content_title,
                    R.id.common_confirm_dlg_content,
                    R.id.more_logout_dialog_cancel,
                    R.id.more_logout_dialog_ok,
                    cancelable,
                    new DialogCallbackListener(this)
            ).setTexts(
                    null,
                    null,
                    StringResolver.getString(R.string.online_loging_concurrency_max),
                    StringResolver.getString(R.string.common_ok),
                    null);
        }
    }
}
