package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserSwitchReq;

/**
 * Parental control page (HostActivity "parentcontral"): the child-lock switch (kept on the server
 * as user switch 1), the limit level row (-> "level_modification") and the channel lock row
 * (-> "lock_channels", or "lock_channels_at" under the AT look, isShow 1). The switch shows checked
 * while the lock is off.
 */
public class ParentalControlFragmentNew extends SupportFragment {
    static final int SWITCH_PARENTAL = 1;

    ChildLockHelper lockSettings;
    /** The lock state asked for; sent to the server by updateState when it differs. */
    boolean parentalEnabled;
    CheckBox parentalSwitch;
    View lockRows;
    TextView levelText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.childlock_parental, container, false);
        lockSettings = ChildLockHelper.getHelper(activity);
        parentalEnabled = lockSettings.isParentalLockEnabled();
        parentalSwitch = (CheckBox) root.findViewById(R.id.parental_switch);
        lockRows = root.findViewById(R.id.parental_lock_rows);
        levelText = (TextView) root.findViewById(R.id.parental_level_text);
        parentalSwitch.setChecked(!parentalEnabled);
        parentalSwitch.setOnClickListener(new ParentalSwitchClickListener(this));
        root.findViewById(R.id.parental_back).setOnClickListener(new ChildLockBackListener(this));
        root.findViewById(R.id.parental_level_row).setOnClickListener(new ChildLockOpenListener(this, "level_modification"));
        root.findViewById(R.id.parental_channel_row).setOnClickListener(new ChildLockOpenListener(this,
                "1".equals(ConfigMgr.readPropertie("isShow")) ? "lock_channels_at" : "lock_channels"));
        showRows();
        return root;
    }

    /** Back from the limit level page: the row shows the level now kept. */
    @Override
    public void onResume() {
        super.onResume();
        showRows();
    }

    /** The switch was tapped: it goes back until the user confirms the change in a dialog. */
    void onSwitchClicked() {
        boolean locked = lockSettings.isParentalLockEnabled();
        parentalSwitch.setChecked(!locked);
        CustomDialog.ConfirmListener callback = locked ? new ParentalDialogCallback(this) : new ParentalSwitchDialogCallback(this);
        CustomDialog dialog = new CustomDialog(activity, R.drawable.custom_dialog_title_img,
                locked ? R.string.childlock_parental_off_ask : R.string.childlock_parental_on_ask,
                R.drawable.custom_dialog_button_blue, R.string.common_ok, 0,
                R.drawable.custom_dialog_button_blue, R.string.common_cancel_lower, 0, callback);
        dialog.refresh();
    }

    void updateState() {
        if (parentalEnabled != lockSettings.isParentalLockEnabled()) {
            new SDKUserMgr().changeUserSwitch(new UserSwitchReq(parentalEnabled ? "1" : "0", SWITCH_PARENTAL),
                    new ParentalUserSwitchListener(this));
        }
    }

    void applyUserSwitch(boolean success) {
        if (success) {
            ToastHelper.getInstance().show(R.string.change_limit_level_success);
        } else {
            ToastHelper.getInstance().show(R.string.childlock_switch_fail);
        }
        parentalEnabled = lockSettings.isParentalLockEnabled();
        parentalSwitch.setChecked(!parentalEnabled);
        showRows();
    }

    void showRows() {
        parentalSwitch.setText(parentalEnabled ? R.string.childlock_state_on : R.string.childlock_state_off);
        lockRows.setVisibility(parentalEnabled ? View.VISIBLE : View.GONE);
        int level = lockSettings.getLimitLevel();
        levelText.setText(level < 0 ? "" : levelNames(level));
    }

    /**
     * The level's names as the rating page ticks them: as many of Parent_Control_Limit_Level_Name,
     * from the first, as Parent_Control_Limit_Level_Value has values sharing a bit with the level
     * (values 1,2,4,8,16 and level 7 give "All,6+,12+").
     */
    static String levelNames(int level) {
        String values = SDKLoginMgr.getInstance().getPropertiesInfo("Parent_Control_Limit_Level_Value");
        String names = SDKLoginMgr.getInstance().getPropertiesInfo("Parent_Control_Limit_Level_Name");
        if (TextUtils.isEmpty(values) || TextUtils.isEmpty(names)) {
            return "";
        }
        String[] levelNames = names.split(",");
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (String value : values.split(",")) {
            if ((Integer.parseInt(value.trim()) & level) != 0 && count < levelNames.length) {
                text.append(count == 0 ? "" : ",").append(levelNames[count++]);
            }
        }
        return text.toString();
    }
}
