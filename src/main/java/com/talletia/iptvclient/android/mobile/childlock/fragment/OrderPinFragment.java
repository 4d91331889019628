/*
 * Shows and changes the purchase PIN lock. The checkbox reflects the lock stored in
 * ChildLockHelper, and a tap opens a confirm dialog whose callback depends on the current state.
 * updateState sends a differing wanted state to the server as user switch 2. After the answer,
 * applyUserSwitch rereads the stored state and redraws the page.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserSwitchReq;

/**
 * Purchase PIN page (HostActivity "orderpin"): the order-lock switch (user switch 2 on the server)
 * and the row that changes the PIN (-> "changeorderpsd"). The switch shows checked while the PIN
 * is off.
 */
public class OrderPinFragment extends SupportFragment {
    /**
     * Switch number sent in UserSwitchReq to pick the order lock on the server.
     */
    static final int SWITCH_ORDER = 2;

    ChildLockHelper lockSettings;
    /**
     * Wanted lock state; updateState sends a request only when it differs from the stored one.
     */
    boolean pinEnabled;
    CheckBox pinSwitch;
    View changeRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.childlock_order_pin, container, false);
        lockSettings = ChildLockHelper.getHelper(activity);
        pinEnabled = lockSettings.isLockEnabled();
        pinSwitch = (CheckBox) root.findViewById(R.id.order_pin_switch);
        changeRow = root.findViewById(R.id.order_pin_change_row);
        pinSwitch.setChecked(!pinEnabled);
        pinSwitch.setOnClickListener(new PinSwitchClickListener(this));
        root.findViewById(R.id.order_pin_back).setOnClickListener(new ChildLockBackListener(this));
        changeRow.setOnClickListener(new ChildLockOpenListener(this, "changeorderpsd"));
        showState();
        return root;
    }

    void onSwitchClicked() {
        boolean locked = lockSettings.isLockEnabled();
        // Undoes the tap's own toggle, so the checkbox keeps showing the stored state (checked
        // meaning off) until a confirmed change comes back.
        pinSwitch.setChecked(!locked);
        CustomDialog.ConfirmListener callback = locked ? new PinDialogCallback(this) : new PinSwitchDialogCallback(this);
        CustomDialog dialog = new CustomDialog(activity, R.drawable.custom_dialog_title_img,
                locked ? R.string.childlock_pin_off_ask : R.string.childlock_pin_on_ask,
                R.drawable.custom_dialog_button_blue, R.string.common_ok, 0,
                R.drawable.custom_dialog_button_blue, R.string.common_cancel_lower, 0, callback);
        dialog.refresh();
    }

    void updateState() {
        if (pinEnabled != lockSettings.isLockEnabled()) {
            // Sends "1" to turn the lock on and "0" to turn it off; e.g. pinEnabled true while the
            // stored state is false sends ("1", 2).
            new SDKUserMgr().changeUserSwitch(new UserSwitchReq(pinEnabled ? "1" : "0", SWITCH_ORDER),
                    new PinUserSwitchListener(this));
        }
    }

    void applyUserSwitch(boolean success) {
        ToastHelper.getInstance().show(success ? R.string.change_limit_level_success : R.string.childlock_switch_fail);
        // Reread after both success and failure, so a failed change shows the state still stored
        // rather than the one asked for.
        pinEnabled = lockSettings.isLockEnabled();
        pinSwitch.setChecked(!pinEnabled);
        showState();
    }

    void showState() {
        pinSwitch.setText(pinEnabled ? R.string.order_pin_state_on : R.string.order_pin_state_off);
        // The change-PIN row is visible only while the lock is on.
        changeRow.setVisibility(pinEnabled ? View.VISIBLE : View.GONE);
    }
}
