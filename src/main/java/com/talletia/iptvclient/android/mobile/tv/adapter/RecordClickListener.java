/*
 * Handles a tap on a schedule row's record control. The tap must pass three checks in order:
 * privacy protection shows a dialog, taps that come too fast are dropped, and a logged-out user
 * gets the login dialog. Type "0" then asks the adapter's record listener to record, and type "1"
 * opens a delete confirmation handled by ConfirmDeleteListener.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.setting.fragment.PrivacyDialogs;

import org.greenrobot.eventbus.EventBus;

/**
 * 回看按钮点击事件监听器
 */
class RecordClickListener implements View.OnClickListener {

    /**
     * Package-visible so ConfirmDeleteListener can reach the adapter's record listener and the row
     * position.
     */
    final TvScheduleAdapter adapter;
    private final String type;
    final int position;

    RecordClickListener(TvScheduleAdapter adapter, String type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if ("1".equals(ConfigMgr.readPropertie("isOpenPrivacyProtection")) && "1".equals(ConfigMgr.readPropertie("isPrivacyProtection"))) {
            PrivacyDialogs.showPrivacyDialog(adapter.context, "record");
            return;
        }

        // Taps that NetworkUtil counts as too frequent are dropped without feedback.
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }

        if (!LoginManager.isLoggedIn()) {
            // Gravity induction is switched off while the login dialog is up;
            // RecordGravityListener posts the same event with open set to true if login is
            // cancelled.
            MultiPlayWindowEvent event = new MultiPlayWindowEvent(MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
            event.setOpen(false);
            EventBus.getDefault().post(event);

            AlertDialogs.showLoginDialogWithCallback(adapter.context, new RecordGravityListener(this));
            return;
        }

        // With no record listener, or a type other than "0" or "1", a logged-in tap does nothing.
        if (adapter.recordListener != null) {
            if ("0".equals(type)) {
                adapter.recordListener.onRecord(position);
            } else if ("1".equals(type)) {
                CustomDialog dialog = new CustomDialog(adapter.context,
                        0,
                        R.string.common_delete_one_confirm,
                        R.drawable.findpw_btn_dialog,
                        R.string.common_confirm,
                        0,
                        0,
                        R.string.common_cancel_lower,
                        0,
                        new ConfirmDeleteListener(this));
                dialog.refresh();
                // The dialog ignores back presses and outside taps, so it closes only through its
                // confirm or cancel button.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }
}
