/*
 * Builds the settings page: onCreateView binds each row and switch to its own listener class, each
 * given this fragment, then refreshData reads the stored download, storage and switch values into
 * the views. The listeners call back into the package-visible methods here, such as refresh,
 * handleLoggedInClick, handleToggle, clearCache, goBack and refreshStoragePath. The confirm-first
 * actions reach their work only through the dialog listeners they create. Values come from
 * DownloadHelper, UserProfile and the package manager, and the settings switch goes through
 * SwitchProfile.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;
import com.talletia.iptvclient.android.common.customview.view.ShSwitchView;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Settings page (HostActivity "setting", side menu): clear cache, clear user data, refresh,
 * download switches and storage path, the user-property and privacy switches, version, FAQ,
 * terms and privacy policy links.
 */
public class SettingsFragment extends SupportFragment {
    private static final String TAG = "SettingsFragment";

    /**
     * Both this and hostActivity hold the same activity, set in onCreateView.
     */
    Context context;
    Activity hostActivity;
    /** Resets the child lock after the user data is cleared (run on clearDataExecutor). */
    Runnable sideMenuBtn;
    ExecutorService clearDataExecutor;
    ShSwitchView netSwitch;
    ToggleButton voicePrintSwitch;
    OnTaskOperReturnListener taskOperListener;
    SwitchProfile profile;
    ShSwitchView.OnSwitchChangeListener switchListener;
    private ShSwitchView propertySwitch;
    private ShSwitchView protectSwitch;
    private CheckBox overWifiCheck;
    private TextView versionText;
    private TextView storageText;
    private TextView toggleText;
    private ConfirmDialog confirmDialog;
    private int toggleState;

    /** The saved state of the settings switch. */
    static class SwitchProfile {
        private final Context context;

        SwitchProfile(Context context) {
            this.context = context;
        }

        void setSwitchOn(boolean on) {
            // Stored as the string "1" or "0" under settings_switch.
            UserProfile.putString(context, "settings_switch", on ? "1" : "0");
        }

        boolean isSwitchOn() {
            // Anything but "1", including the "0" default for a value never saved, reads as off.
            return "1".equals(UserProfile.getString(context, "settings_switch", "0"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        hostActivity = getActivity();
        sideMenuBtn = new ChildLockResetTask(this);
        taskOperListener = new TaskOperEmptyListener(this);
        profile = new SwitchProfile(context);
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        netSwitch = (ShSwitchView) root.findViewById(R.id.settings_switch_mobile_download);
        propertySwitch = (ShSwitchView) root.findViewById(R.id.settings_switch_user_property);
        protectSwitch = (ShSwitchView) root.findViewById(R.id.settings_switch_protect);
        voicePrintSwitch = (ToggleButton) root.findViewById(R.id.settings_toggle_wifi_download);
        overWifiCheck = (CheckBox) root.findViewById(R.id.settings_check_over_wifi);
        versionText = (TextView) root.findViewById(R.id.settings_txt_version);
        storageText = (TextView) root.findViewById(R.id.settings_txt_storage);
        toggleText = (TextView) root.findViewById(R.id.settings_txt_toggle);

        root.findViewById(R.id.settings_btn_back).setOnClickListener(new BackClickListener(this));
        root.findViewById(R.id.settings_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
        root.findViewById(R.id.settings_clear_data).setOnClickListener(new LoginCheckClickListener(this));
        root.findViewById(R.id.settings_refresh).setOnClickListener(new SettingsRefreshClickListener(this));
        root.findViewById(R.id.settings_version).setOnClickListener(new VersionUpdateClickListener(this));
        root.findViewById(R.id.settings_faq).setOnClickListener(new FaqClickListener(this));
        root.findViewById(R.id.settings_terms).setOnClickListener(new TermsClickListener(this));
        root.findViewById(R.id.settings_privacy).setOnClickListener(new PrivacyPolicyClickListener(this));
        root.findViewById(R.id.settings_storage).setOnClickListener(new DownloadStorageClickListener(this));
        root.findViewById(R.id.settings_storage_sd).setOnClickListener(new StoragePathClickListener(this));
        root.findViewById(R.id.settings_storage_rom).setOnClickListener(new RomStorageClickListener(this));
        toggleText.setOnClickListener(new ToggleClickListener(this));
        voicePrintSwitch.setOnClickListener(new WifiDownloadClickListener(this));
        // A stored value of 0 ticks the box; any other value leaves it unticked.
        overWifiCheck.setChecked(DownloadHelper.getInstance().getOverWifiOnly() == 0);
        overWifiCheck.setOnCheckedChangeListener(new DownloadOverWifiCheckedListener(this));
        netSwitch.setOnSwitchChangeListener(new DownloadSwitchListener(this));
        propertySwitch.setOnSwitchChangeListener(new UserPropertySwitchListener(this));
        protectSwitch.setOnSwitchStateChangedListener(new SwitchChangeListener(this));
        // Fills the views from stored values before the view is returned.
        refreshData();
        return root;
    }

    /** Reads every switch and text from the stored values. */
    void refreshData() {
        // netSwitch and voicePrintSwitch read the same mobile-download value with opposite tests:
        // 1 turns the switch on and unchecks the toggle, 0 does the reverse, and any other value
        // leaves both off.
        netSwitch.setOn(DownloadHelper.getInstance().getMobileDownload() == 1);
        voicePrintSwitch.setChecked(DownloadHelper.getInstance().getMobileDownload() == 0);
        protectSwitch.setOn(profile.isSwitchOn());
        versionText.setText(getVersionName());
        refreshStoragePath();
    }

    void refreshStoragePath() {
        // Only STORAGE_SD shows the SD label; every other type, STB included, shows the phone
        // label.
        storageText.setText(DownloadHelper.getInstance().getStoragePathType() == DownloadHelper.STORAGE_SD
                ? R.string.download_setting_path_sd : R.string.download_setting_path_rom);
    }

    /** Asks before reloading the page's values. */
    void refresh() {
        // Nothing is reloaded here; the reload happens in RefreshConfirmListener once the user
        // confirms.
        AlertDialogs.showConfirmDialog(context, getString(R.string.settings_refresh_confirm),
                new RefreshConfirmListener(this));
    }

    /** Clear user data: asks, then clears it on the server (the child lock is reset after). */
    void handleLoggedInClick() {
        // ClearDataConfirm clears the dialog reference on either button and starts the server call
        // only on confirm.
        confirmDialog = new ConfirmDialog(context, R.layout.common_custome_dialog, 0,
                R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content,
                R.id.more_logout_dialog_ok, R.id.more_logout_dialog_cancel, new ClearDataConfirm());
        confirmDialog.setMessage(getString(R.string.settings_clear_data_confirm));
    }

    private class ClearDataConfirm implements ConfirmDialog.ConfirmListener {
        @Override
        public void onConfirmWithText(String s) {
        }

        @Override
        public void onConfirm() {
            closeDialog();
            // The result goes to ClearUserDataCallback, which is given this fragment.
            new SDKUserMgr().clearUserData(new ClearUserDataCallback(SettingsFragment.this));
        }

        @Override
        public void onCancel() {
            closeDialog();
        }

        @Override
        public ViewGroup.LayoutParams getLayoutParams() {
            return null;
        }
    }

    void closeDialog() {
        // Only drops the reference; the dialog itself is not dismissed here.
        confirmDialog = null;
    }

    /** Steps the toggle row through its states. */
    void handleToggle(int step) {
        // Keeps the state at 0 or 1 for non-negative steps: from 1, a step of 1 gives 0, while a
        // step of 2 leaves it at 1.
        toggleState = (toggleState + step) % 2;
        toggleText.setText(toggleState == 1 ? R.string.settings_on : R.string.settings_off);
        LogEx.d(TAG, "toggle state " + toggleState);
    }

    void goBack() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).goBack();
        }
    }

    /** Deletes the app's cache directory. */
    void clearCache() {
        // Removes the cache directory's contents; the directory itself stays because deleteDir
        // deletes only what listFiles returns.
        deleteDir(context.getCacheDir());
    }

    private static void deleteDir(File dir) {
        // listFiles gives null for a missing or non-directory path, which ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            if (f.isDirectory()) {
                deleteDir(f);
            }
            f.delete();
        }
    }

    private String getVersionName() {
        try {
            // Any failure of the package lookup yields an empty version text.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
