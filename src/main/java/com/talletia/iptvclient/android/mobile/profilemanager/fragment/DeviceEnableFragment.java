/*
 * Lets the user choose which device types (TV, Phone, Pad and PC) a profile may be used on,
 * starting from a flag string passed in the arguments. The flag is the sum of 1 for TV, 2 for
 * Phone, 4 for Pad and 8 for PC, written as a decimal string. initViews turns the flag into
 * checkbox states, and saveDevices turns the boxes back into a flag. The back key runs
 * saveDevices, which closes the activity when nothing changed, warns when no device is chosen, and
 * otherwise sends a modify-profile request.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

//设备授权
public class DeviceEnableFragment extends SupportFragment {
    /**
     * There is one box per device type, and their checked states are the only input saveDevices
     * reads.
     */
    private CheckBox tvCheckBox;
    private CheckBox phoneCheckBox;
    private CheckBox padCheckBox;
    private CheckBox pcCheckBox;

    /**
     * initViews gives these labels fixed English text rather than resource strings.
     */
    TextView tvLabel, phoneLabel, padLabel, pcLabel;

    String flagsTv;
    String flagsPhone;
    String flagsPad;
    String flagsPc;

    private ImageView backButton;
    private TextView titleView;
    private String profileCode;

    /**
     * This is the flag as received. saveDevices compares it with selectedDevices to decide whether
     * anything changed.
     */
    private String devices;//设备标志
    /**
     * saveDevices overwrites this with the flag for the current boxes, for example "5" when TV and
     * Pad are checked.
     */
    String selectedDevices;
    /**
     * These are the comma-joined names for selectedDevices, for example "TV,Pad" for 5, and the
     * string is empty when nothing is chosen.
     */
    String selectedDeviceNames;


    /**
     * The handler is created with this fragment, and onDestroy drops all its pending messages so
     * none run after teardown.
     */
    Handler handler = new DeviceEnableHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent or null values become empty strings, so the later equals calls on devices never
        // receive null from here.
        Bundle bundle = getArguments();
        profileCode = bundle.getString("profilecode", "");
        devices = bundle.getString("devices", "");

        // Until saveDevices runs, selectedDevices mirrors the incoming flag.
        selectedDevices = devices;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_enable, null);

        // initViews must run first, because bindListeners uses the fields it assigns.
        initViews(view);
        bindListeners();

        return view;
    }

    private void initViews(View view) {
        TextView top = view.findViewById(android.support.design.R.id.top);
        // A status bar height of zero or less is replaced by 60 pixels, so the spacer view at the
        // top still takes up space.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        if (statusBarHeight <= 0) {
            statusBarHeight = 60;
        }
        top.setHeight(statusBarHeight);

        backButton = view.findViewById(R.id.img_profile_back);
        titleView = view.findViewById(R.id.txt_profile_title);
        titleView.setText(R.string.common_device_enable);
        tvCheckBox = view.findViewById(R.id.check_tv);
        phoneCheckBox = view.findViewById(R.id.check_phone);
        padCheckBox = view.findViewById(R.id.check_pad);
        pcCheckBox = view.findViewById(R.id.check_pc);
        tvLabel = view.findViewById(R.id.txt_tv);
        tvLabel.setText("TV");
        phoneLabel = view.findViewById(R.id.txt_phone);
        phoneLabel.setText("Phone");
        padLabel = view.findViewById(R.id.txt_pad);
        padLabel.setText("Pad");
        pcLabel = view.findViewById(R.id.txt_pc);
        pcLabel.setText("PC");

        ViewUtils.adaptView(view.findViewById(R.id.title_layout));
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(view.findViewById(R.id.layout_tv));
        ViewUtils.adaptView(view.findViewById(R.id.layout_phone));
        ViewUtils.adaptView(view.findViewById(R.id.layout_pad));
        ViewUtils.adaptView(view.findViewById(R.id.layout_pc));
        ViewUtils.adaptView(tvLabel);
        ViewUtils.adaptView(phoneLabel);
        ViewUtils.adaptView(padLabel);
        ViewUtils.adaptView(pcLabel);
        ViewUtils.adaptView(view.findViewById(android.support.v4.R.id.line1));
        ViewUtils.adaptView(view.findViewById(R.id.line2));
        ViewUtils.adaptView(view.findViewById(android.support.v4.R.id.line3));
        ViewUtils.adaptView(view.findViewById(R.id.line4));
        ViewUtils.adaptView(backButton);

        // Decodes the flag, and each value from "0" to "15" sets all four boxes. TV is on for odd
        // values, Phone for 2, 3, 6, 7, 10, 11, 14 and 15, Pad for 4 to 7 and 12 to 15, and PC for
        // 8 to 15. For example, "13" is 8+4+1, so TV, Pad and PC are checked and Phone is not. Any
        // other string, including an empty one, leaves the boxes as the layout defines them. The
        // boxes are set before bindListeners runs, so this fires none of their change listeners.
        if (devices.equals("15")) {
            tvCheckBox.setChecked(true);
            padCheckBox.setChecked(true);
            pcCheckBox.setChecked(true);
            phoneCheckBox.setChecked(true);
        } else if (devices.equals("1")) {
            tvCheckBox.setChecked(true);
            phoneCheckBox.setChecked(false);
            padCheckBox.setChecked(false);
            pcCheckBox.setChecked(false);
        } else if (devices.equals("2")) {
            tvCheckBox.setChecked(false);
            phoneCheckBox.setChecked(true);
            padCheckBox.setChecked(false);
            pcCheckBox.setChecked(false);
        } else if (devices.equals("4")) {
            tvCheckBox.setChecked(false);
            phoneCheckBox.setChecked(false);
            padCheckBox.setChecked(true);
            pcCheckBox.setChecked(false);
        } else if (devices.equals("8")) {
            tvCheckBox.setChecked(false);
            phoneCheckBox.setChecked(false);
            padCheckBox.setChecked(false);
            pcCheckBox.setChecked(true);
        } else if (devices.equals("3")) {
            tvCheckBox.setChecked(true);
            phoneCheckBox.setChecked(true);
            padCheckBox.setChecked(false);
            pcCheckBox.setChecked(false);
        } else if (devices.equals("5")) {
            tvCheckBox.setChecked(true);
            phoneCheckBox.setChecked(false);
            padCheckBox.setChecked(true);
            pcCheckBox.setChecked(false);
        } else if (devices.equals("9")) {
            tvCheckBox.setChecked(true);
            phoneCheckBox.setChecked(false);
            padCheckBox.setChecked(false);
            pcCheckBox.setChecked(true);
        } else if (devices.equals("6")) {
            tvCheckBox.setChecked(false);
            phoneCheckBox.setChecked(true);
            padCheckBox.setChecked(true);
            pcCheckBox.setChecked(false);
        } else if (devices.equals("10")) {
            tvCheckBox.setChecked(false);
            phoneCheckBox.setChecked(true);
            padCheckBox.setChecked(false);
            pcCheckBox.setChecked(true);
        } else if (devices.equals("12")) {
            tvCheckBox.setChecked(false);
            phoneCheckBox.setChecked(false);
            padCheckBox.setChecked(true);
            pcCheckBox.setChecked(true);
        } else if (devices.equals("7")) {
            tvCheckBox.setChecked(true);
            phoneCheckBox.setChecked(true);
            padCheckBox.setChecked(true);
            pcCheckBox.setChecked(false);
        } else if (devices.equals("11")) {
            tvCheckBox.setChecked(true);
            phoneCheckBox.setChecked(true);
            padCheckBox.setChecked(false);
            pcCheckBox.setChecked(true);
        } else if (devices.equals("14")) {
            tvCheckBox.setChecked(false);
            phoneCheckBox.setChecked(true);
            padCheckBox.setChecked(true);
            pcCheckBox.setChecked(true);
        } else if (devices.equals("13")) {
            tvCheckBox.setChecked(true);
            phoneCheckBox.setChecked(false);
            padCheckBox.setChecked(true);
            pcCheckBox.setChecked(true);
        } else if (devices.equals("0")) {
            tvCheckBox.setChecked(false);
            phoneCheckBox.setChecked(false);
            padCheckBox.setChecked(false);
            pcCheckBox.setChecked(false);
        }

    }


    private void bindListeners() {
        backButton.setOnClickListener(new DeviceEnableSaveListener(this));
        tvCheckBox.setOnCheckedChangeListener(new DeviceEnableCheckedListener(this));
        phoneCheckBox.setOnCheckedChangeListener(new DeviceEnableFirstCheckListener(this));
        padCheckBox.setOnCheckedChangeListener(new DeviceEnableSecondCheckListener(this));
        pcCheckBox.setOnCheckedChangeListener(new DeviceEnableThirdCheckListener(this));
    }

    /**
     * Maps the four checked states back to a flag and a name list, then chooses one outcome. An
     * unchanged flag finishes the activity, "0" shows a warning and keeps the screen open, and any
     * other flag sends a ModifyProfileReq whose result goes to DeviceEnableModifyListener.
     */
    final void saveDevices() {
        boolean tv = tvCheckBox.isChecked();
        boolean phone = phoneCheckBox.isChecked();
        boolean pad = padCheckBox.isChecked();
        boolean pc = pcCheckBox.isChecked();

        // The sixteen branches cover every combination, so selectedDevices is always reassigned.
        // The flag is the sum of the checked bits, for example TV and PC give 1+8 = 9.
        if (tv && !phone && !pad && !pc) {
            selectedDevices = "1";
            selectedDeviceNames = "TV";
        } else if (!tv && phone && !pad && !pc) {
            selectedDevices = "2";
            selectedDeviceNames = "Phone";
        } else if (!tv && !phone && pad && !pc) {
            selectedDevices = "4";
            selectedDeviceNames = "Pad";
        } else if (!tv && !phone && !pad && pc) {
            selectedDevices = "8";
            selectedDeviceNames = "PC";
        } else if (tv && phone && !pad && !pc) {
            selectedDevices = "3";
            selectedDeviceNames = "TV,Phone";
        } else if (tv && !phone && pad && !pc) {
            selectedDevices = "5";
            selectedDeviceNames = "TV,Pad";
        } else if (tv && !phone && !pad && pc) {
            selectedDevices = "9";
            selectedDeviceNames = "TV,PC";
        } else if (!tv && phone && pad && !pc) {
            selectedDevices = "6";
            selectedDeviceNames = "Phone,Pad";
        } else if (!tv && phone && !pad && pc) {
            selectedDevices = "10";
            selectedDeviceNames = "Phone,PC";
        } else if (!tv && !phone && pad && pc) {
            selectedDevices = "12";
            selectedDeviceNames = "Pad,PC";
        } else if (tv && phone && pad && !pc) {
            selectedDevices = "7";
            selectedDeviceNames = "TV,Phone,Pad";
        } else if (tv && phone && !pad && pc) {
            selectedDevices = "11";
            selectedDeviceNames = "TV,Phone,PC";
        } else if (tv && !phone && pad && pc) {
            selectedDevices = "13";
            selectedDeviceNames = "TV,Pad,PC";
        } else if (!tv && phone && pad && pc) {
            selectedDevices = "14";
            selectedDeviceNames = "Phone,Pad,PC";
        } else if (tv && phone && pad && pc) {
            selectedDevices = "15";
            selectedDeviceNames = "TV,Phone,Pad,PC";
        } else if (!tv && !phone && !pad && !pc) {
            selectedDevices = "0";
            selectedDeviceNames = "";
        }

        // This is a string comparison, so the screen closes without a request only when the text
        // matches the incoming flag exactly.
        if (selectedDevices.equals(devices)) {
            getActivity().finish();
        } else {
            // Allowing no device at all is refused here: nothing is sent and the screen stays
            // open.
            if (selectedDevices.equals("0")) {
                Toast.makeText(activity, R.string.profile_de_warn, Toast.LENGTH_SHORT).show();
            } else {
                // The request carries only the profile code and the new terminal flags, and the
                // listener receives this fragment for the reply.
                ModifyProfileReq req = new ModifyProfileReq();
                SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
                req.profilecode = profileCode;
                req.terminalflags = selectedDevices;
                sdkProfileMgr.modifyProfile(req, new DeviceEnableModifyListener(this));
            }
        }
    }

    /**
     * Back always runs the save step and returns true, so the press counts as handled. The screen
     * closes only where saveDevices, or code reached from its request, ends it.
     */
    @Override
    public boolean onBackPressed() {
        saveDevices();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus and clears every message queued on the handler, so
        // nothing posted earlier reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

}
