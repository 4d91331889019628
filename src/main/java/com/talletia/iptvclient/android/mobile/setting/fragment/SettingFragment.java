/*
 * Shows the download settings screen: a wifi-only switch, a storage path row and an optional voice
 * print switch. onCreate loads the user profile and the IsShowVoicePrintSwitch config.
 * onCreateView inflates and labels the views, and onActivityCreated sets the wifi switch from
 * DownloadHelper before it attaches the click listeners. onResume rewrites the storage path label
 * each time the screen returns. initViews reads voicePrintConfig and settings, so onCreate must
 * have run before onCreateView. An "isSideMenu" argument of false swaps the side menu button for a
 * back button.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class SettingFragment extends SupportFragment
{
    private Button sideMenuBtn;
    private LinearLayout storagePathLayout;
    private LinearLayout voicePrintLayout;
    /**
     * Unlike the other views this one is package-visible, so other classes in this package can
     * read or set it.
     */
    ToggleButton wifiSwitch;
    private ToggleButton voicePrintSwitch;

    private TextView titleText;
    private TextView downloadSettingText;
    private TextView overWifiOnlyText;
    private TextView storagePathText;
    private TextView storagePathNameText;
    private TextView voicePrintText;
    private Button backBtn;
    
    /**
     * Holds the raw config string; "0", which is also the default when the property is missing,
     * hides the voice print row, and any other value shows it.
     */
    private String voicePrintConfig;
    private UserProfile settings;
    
    /**
     * Defaults to true, so with no arguments or no such key the side menu button stays and the
     * back button keeps the visibility set in its layout.
     */
    private boolean isSideMenu = true;
    
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogEx.d("SettingFragment","SettingFragment onCreate");
        settings = new UserProfile(getActivity());
        voicePrintConfig = ConfigMgr.readPropertie("IsShowVoicePrintSwitch", "0");
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        View settingRootView = inflater.inflate(R.layout.setting_fragment,
                null);
        
        this.initViews(settingRootView);
        
        Bundle arguments = getArguments();
        // Arguments are optional; when they are absent, both buttons keep their layout defaults.
        if(arguments != null)
        {
            isSideMenu = arguments.getBoolean("isSideMenu", true);
            if(!isSideMenu)
            {
                sideMenuBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
            }
        }
        return settingRootView;
    }
    
    private void initViews(final View settingRootView)
    {
        this.sideMenuBtn = (Button) settingRootView
                .findViewById(R.id.btnSideMenu);
        this.backBtn = (Button) settingRootView.findViewById(R.id.btn_back);
        this.wifiSwitch = (ToggleButton) settingRootView.findViewById(R.id.setting_btn_net);
        //初始状态还是需要通过配置来判断
        this.voicePrintSwitch = (ToggleButton) settingRootView.findViewById(R.id.setting_btn_voiceprint);
        this.storagePathLayout = (LinearLayout) settingRootView
                .findViewById(R.id.setting_btn_path_layout);
        this.voicePrintLayout = (LinearLayout) settingRootView.findViewById(R.id.ll_switch_voiceprint);
        
        this.titleText = (TextView) settingRootView
                .findViewById(R.id.title_txt);
        this.downloadSettingText = (TextView) settingRootView.findViewById(R.id.txt_download_setting);
        this.overWifiOnlyText = (TextView) settingRootView.findViewById(R.id.txt_over_wifi_only);
        this.storagePathText = (TextView) settingRootView.findViewById(R.id.txt_storage_path);
        this.storagePathNameText = (TextView) settingRootView.findViewById(R.id.txt_name_storage_path);
        this.voicePrintText = (TextView) settingRootView.findViewById(R.id.txt_switch_voiceprint);
        
        // Only the exact string "0" hides the row. When the row is shown, the switch starts from
        // the stored profile flag rather than from the layout state.
        if (voicePrintConfig.equals("0"))
        {
        	
            this.voicePrintLayout.setVisibility(View.GONE);
        }
        else
        {
        	if (this.settings.isVoicePrintEnabled())
            {
                this.voicePrintSwitch.setChecked(true);
            }
       	 else
            {
                this.voicePrintSwitch.setChecked(false);
            }             
        	
        }
        
        
        
        ViewUtils.adaptView(storagePathNameText);
        ViewUtils.adaptView(sideMenuBtn);
        ViewUtils.adaptView(this.backBtn);
        ViewUtils.adaptView(this.wifiSwitch);
        ViewUtils.adaptView(this.voicePrintSwitch);
        ViewUtils.adaptView(storagePathLayout);
        ViewUtils.adaptView(this.voicePrintLayout);
        
        ViewUtils.adaptView(this.titleText);
        ViewUtils.adaptView(this.overWifiOnlyText);
        ViewUtils.adaptView(this.downloadSettingText);
        ViewUtils.adaptView(this.storagePathText);
        ViewUtils.adaptView(this.voicePrintText);
        
        ViewUtils.adaptView(settingRootView.findViewById(R.id.bottom_line5));
        
        ViewUtils.adaptView(settingRootView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(settingRootView.findViewById(R.id.title_bottom_line));
        ViewUtils.adaptView(settingRootView.findViewById(R.id.ll_download_setting));
        ViewUtils.adaptView(settingRootView.findViewById(R.id.title_bottom_line2));
        ViewUtils.adaptView(settingRootView.findViewById(R.id.ll_over_wifi_only));
        ViewUtils.adaptView(settingRootView.findViewById(R.id.bottom_line3));
        ViewUtils.adaptView(settingRootView.findViewById(R.id.txt_name_storage_path));
        ViewUtils.adaptView(settingRootView.findViewById(R.id.bottom_line4));
        
        
        // The storage path name starts as the SD card label; onResume then replaces it through
        // showStoragePath once the stored path is read.
        this.titleText.setText(StringResolver.getString(R.string.common_settings));
        this.downloadSettingText.setText(StringResolver
                .getString(R.string.download_setting));
        this.overWifiOnlyText.setText(StringResolver
                .getString(R.string.download_setting_over_wifi_only));
        this.storagePathText.setText(StringResolver.getString(
                R.string.download_setting_path));
        this.storagePathNameText.setText(StringResolver
                .getString(R.string.download_setting_path_sd));
        this.voicePrintText.setText(StringResolver.getString(R.string.accetp_voice_ad));
    }
    
    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so wifiSwitch is already bound, and the switch shows
        // DownloadHelper's mode before any click listener is attached.
        this.updateNetSwitch();
        this.setListeners();
        
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        LogEx.d("SettingFragment","SettingFragment onResume");
        // Called on every resume, so a path changed on another screen shows up when this screen
        // comes back.
        this.showStoragePath();
    }

    private void setListeners()
    {
        // Each listener receives this fragment so it can reach the fragment's fields and methods.
        sideMenuBtn.setOnClickListener(new OpenMainMenuListener(this));
        backBtn.setOnClickListener(new SettingBackListener(this));
        storagePathLayout.setOnClickListener(new StoragePathScreenClickListener(this));
        wifiSwitch.setOnClickListener(new WifiSwitchClickListener(this));
        voicePrintSwitch.setOnClickListener(new VoicePrintClickListener(this));
    }

    private void updateNetSwitch()
    {
        // Only network mode 0 turns the wifi-only switch on; any other mode value leaves it off.
        if (0 == DownloadHelper.getInstance().getDownloadNetworkMode())
        {
            this.wifiSwitch.setChecked(true);
        }
        else
        {
            this.wifiSwitch.setChecked(false);
        }
    }

    private void showStoragePath()
    {
        // A fresh UserProfile is read here each time. The stored key picks the label:
        // "storage_path_mobile" gives the phone storage string, "storage_path_sdcard" the SD
        // string and "storage_path_hc100" the literal "HC100". Any other value leaves the current
        // text, which starts as the SD label.
        String path = new UserProfile(getActivity()).getStoragePath();
        LogEx.d("SettingFragment","In ShowStoragePath path="+path);
        if(path.equals("storage_path_mobile"))
        {
            this.storagePathNameText.setText(StringResolver.getString(R.string.download_setting_path_rom));
        }
        else if(path.equals("storage_path_sdcard"))
        {
            this.storagePathNameText.setText(StringResolver.getString(R.string.download_setting_path_sd));
        }
        else if(path.equals("storage_path_hc100"))
        {
            this.storagePathNameText.setText("HC100");
        }
    }

    
    
}
